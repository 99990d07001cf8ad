package app.requests

/** Requests waiting for an answer, by key. */
class RequestManager {
    @JvmField val pending = HashMap<Any, Any>()
}
