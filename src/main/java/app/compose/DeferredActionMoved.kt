package app.compose

import android.view.ViewGroup
import androidx.compose.ui.platform.I0_2
import app.frame.FrameDefaults
import app.compose.util.ModifierExtensions
import app.layout.actions.LayoutApplier
import app.frame.NodeApplier
import app.layout.actions.ActionLayout

/**
 * Kind 0 of DeferredAction.execute, moved here verbatim: it creates and sets the composition of
 * a view hosting composable content through copied Compose UI internals (wrapped composition,
 * layout-node applier) that the served desktop Compose jars do not provide. Out of the build.
 */
class DeferredActionMoved(val owner: Any, val first: Any, val second: Any, val kind: Int) {
    fun execute() {
        when (this.kind) {
            0 -> {
                val contactItem = this.owner as ContactItem
                val actionButtonCreator = this.first as ActionButtonCreator
                val actionLayout = this.second as ActionLayout
                val layout = contactItem.createLayout()
                // Stays true while content is set and is reset once the composition is stored.
                layout.composing = true
                val callback = actionButtonCreator.callback
                var currentComposition = actionButtonCreator.composition
                // A missing parent throws before any composition is created or reused.
                val parentReference = contactItem.parent ?: throw IllegalStateException("parent composition reference not set".toString())
                val composable = ModifierExtensions.composableLambda(ErrorReporter(
                    callback, 0
                ), true, -985540201)
                // The stored composition is reused; a new one on the layout is built only when
                // none exists or it was disposed.
                if (currentComposition == null || currentComposition.isDisposed()) {
                    val layoutParams: ViewGroup.LayoutParams = I0_2.a
                    val applier = LayoutApplier(actionLayout)
                    val marker = FrameDefaults.marker
                    currentComposition = NodeApplier(parentReference, applier)
                }
                currentComposition.setContent(composable)
                // Stored so the next run reuses this composition.
                actionButtonCreator.composition = currentComposition
                layout.composing = false
            }
        }
    }
}
