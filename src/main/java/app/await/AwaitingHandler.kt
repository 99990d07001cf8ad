package app.await

/** Holds the continuation waiting for a result, until it is resumed. */
class AwaitingHandler {
    var continuation: Any? = null
}
