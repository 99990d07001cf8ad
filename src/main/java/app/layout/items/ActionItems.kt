package app.layout.items

import androidx.compose.ui.Modifier

/** The state of an action menu and what owns it. */
class ActionMenuState(val owner: Any?) {
    val items: MutableList<ActionMenuItem> = ArrayList()
}

/** One item of an action menu: its content and owner. */
class ActionMenuItem(val state: ActionMenuState, val content: (Any?, Any?) -> Any?, val owner: Any?)

/** A modifier element that adds actions. */
open class ActionModifier : Modifier.Element
