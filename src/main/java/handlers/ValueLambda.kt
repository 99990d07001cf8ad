package handlers

/**
 * Hands a value on to [callback]. Kind 22: a request answered; the answer prepared before the call
 * ([first]) goes to [callback] whatever the request returned. Other kinds pass the value received.
 */
class ValueLambda(val first: Any?, val kind: Int, val callback: Function1<*, *>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val next = callback as (Any?) -> Any?
        return when (kind) {
            22 -> next(first)
            else -> next(value)
        }
    }
}
