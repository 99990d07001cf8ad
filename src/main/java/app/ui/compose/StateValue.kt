package app.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.logging.RequestLoggerKt

/**
 * Shared helpers named StateValue by their callers: request-failure logging (the OAuth token
 * fetch), the status bar height (tutorial spotlights), and the animated-visibility composables
 * whose restart lambdas (ComposeContentLambda, DelegatingContentLambda) call back in with their composer.
 */
class StateValue {
    companion object {
        /** Logs a failed POST to [url] with its parameters, the status [code] and [message]. */
        @JvmStatic
        fun logFailure(url: String, params: String?, code: Int, message: String) {
            RequestLoggerKt.logRequest("POST", url, params, "$code $message")
        }

        /** The status bar height in pixels, or 0 where the system defines none. */
        @JvmStatic
        fun toPixels(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /**
         * Shows [content] while [visible] holds for the [transition]'s target state, entering with
         * [enter] and leaving with [exit]. content is a composable of (AnimatedVisibilityScope).
         */
        @JvmStatic
        fun renderContent(
            transition: Transition<Any?>, visible: (Any?) -> Any?, modifier: Modifier, enter: EnterTransition,
            exit: ExitTransition, content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int,
        ) {
            val body: @Composable () -> Unit = {
                transition.AnimatedVisibility({ visible(it) as Boolean }, modifier, enter, exit) {
                    content(this, currentComposer, 0)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit).invoke(composer, changed)
        }

        /** Shows [content] in the column [scope] while [visible], entering with [enter] and leaving with [exit]. */
        @JvmStatic
        fun renderDelegate(
            scope: ColumnScope, visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition,
            content: (Any?, Any?, Any?) -> Any?, composer: Composer, changed: Int, default: Int,
        ) {
            val body: @Composable () -> Unit = {
                scope.AnimatedVisibility(visible, modifier, enter, exit) {
                    content(this, currentComposer, 0)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
