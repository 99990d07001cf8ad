package tasks

/**
 * Success of the password change: the answer's message goes on to [success]. [service], the new
 * password and [error] stay with the chain for the steps that follow it.
 */
class ChainedCallback(val service: Any?, val newPassword: String, val success: (Any?) -> Any?, val error: (Any?, Any?) -> Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        success.invoke(message)
    }
}
