package app.ui4

/** An action that runs the callback, if any, and reports it handled. */
class CallbackStep(private val callback: (() -> Any?)?, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        callback?.invoke()
        return true
    }
}
