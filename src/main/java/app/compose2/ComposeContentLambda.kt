/*
 * Captures every argument of StateValue.renderContent so the call can be replayed later with
 * whichever composer the caller supplies.
 */
package app.compose2

import app.ui.compose.StateValue
import app.flow.VisibilityTransition
import app.frame.ComposerInterface
import app.modifier.ComposeModifier
import kotlin.jvm.internal.Lambda

// Calls the renderer again with the captured arguments and the given composer.
class ComposeContentLambda(
    val scope: VisibilityTransition, val content: (Any?) -> Any?,
    val state: ComposeModifier, val style: UserIdType,
    val modifier: Author, val callback: (Any?, Any?, Any?) -> Any?,
    val changed: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // The changed or 1 sets bit 0, so 6 becomes 7; p2 is never read.
        StateValue.renderContent(scope, content, state, style, modifier, callback, p1 as ComposerInterface, changed or 1)
    }
}
