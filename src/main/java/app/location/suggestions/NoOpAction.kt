/*
 * Callback that does nothing when invoked.
 */
package app.location.suggestions

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
