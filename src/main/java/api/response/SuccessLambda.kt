package api.response

/**
 * Success wrapper of a profile request: hands the profile JSON to the two-argument callback, with
 * no status. The kind records which request built it.
 */
class SuccessLambda(private val callback: (Any?, Any?) -> Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        callback.invoke(response, null)
    }
}
