package app.ui4

/**
 * A step that runs the wrapped callback; kind tells where it is used. Kind 3 is an accessibility
 * action and answers true; kind 17 (a dialog button) may wrap no callback; the others (the
 * suggestion sources 6 to 16, the spotlight layout waits 18 and 19) run it and answer Unit.
 */
class CallbackStep(
    private val callback: Any?,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                (callback as () -> Any?).invoke()
                return true
            }
            17 -> (callback as (() -> Any?)?)?.invoke()
            else -> (callback as () -> Any?).invoke()
        }
        return Unit
    }
}
