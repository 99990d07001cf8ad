package app.callbacks

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The indication a clickable shows while pressed (e.g. a ripple). */
typealias CallbackStyle = Indication

/** A clickable container whose restart lambda (DelegatingContentLambda kind 1) calls back in with its composer. */
object CallbackComponents {
    /**
     * Shows [content] in a box that runs [action] on click while [enabled], reporting presses to
     * [interactions] and drawing [style] as the indication.
     */
    @JvmStatic
    fun renderCallbacks(
        content: (Any?, Any?) -> Any?, action: () -> Any?, modifier: Modifier, enabled: Boolean,
        interactions: MutableInteractionSource, style: CallbackStyle?, composer: Composer, changed: Int, default: Int,
    ) {
        val body: @Composable () -> Unit = {
            Box(modifier.clickable(interactions, style, enabled) { action() }, propagateMinConstraints = true) {
                content(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
