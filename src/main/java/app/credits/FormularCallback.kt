package app.credits

/**
 * Called by a form text field when its value changes: kind 0 for the masked password field, kind
 * 1 for a plain field. Either way the form's listener is told that the form changed.
 */
class FormularCallback(val kind: Int, val listener: CreditsListener?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        listener?.notifyChanged()
    }
}
