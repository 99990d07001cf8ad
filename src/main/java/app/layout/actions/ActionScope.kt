package app.layout.actions

import androidx.compose.ui.Modifier
import app.layout.items.ActionMenuItem

/** Where action menu items are attached. */
fun interface ActionScope {
    fun attach(item: ActionMenuItem)
}

/** A node made for an action modifier. */
class ActionNode(val modifier: Modifier)
