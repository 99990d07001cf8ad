package app.ui4

/** An action that runs the callback and reports it handled. */
class CallbackStep(private val callback: () -> Any?, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        callback()
        return true
    }
}
