/*
 * Adapts a CreditsListener to a no-argument callback that reports a value change.
 */
package app.credits

class FormularValueListener(
    private val kind: Int,
    private val listener: CreditsListener
) : () -> Unit {

    override fun invoke() {
        listener.formularElementValueDidChange()
    }
}
