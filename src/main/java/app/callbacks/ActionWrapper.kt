package app.callbacks

import app.compose2.ResultDispatcher

/**
 * Hands a (message, code) failure to a three-argument dispatcher, with no response body. The
 * variant only records which caller built it.
 */
class ActionWrapper(private val action: ResultDispatcher, private val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(message: Any?, code: Any?): Any? {
        return action.invoke(message, code, null)
    }
}
