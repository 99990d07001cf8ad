package wrappers

/** Hands an error (message, code) on to [target] unchanged. */
class ErrorForwarder(val kind: Int, val target: (Any?, Any?) -> Any?) : (String, Int) -> Unit {
    override fun invoke(message: String, code: Int) {
        target.invoke(message, code)
    }
}
