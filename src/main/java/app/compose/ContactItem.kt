package app.compose

import androidx.compose.runtime.CompositionContext
import app.layout.actions.ActionLayout

/** A view hosting composable content: its root layout and the parent composition. */
open class ContactItem {
    var root: ActionLayout? = null
    var parent: CompositionContext? = null
}
