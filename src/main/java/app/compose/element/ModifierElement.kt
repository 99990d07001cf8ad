package app.compose.element

import androidx.compose.ui.Modifier

/** A modifier element carrying the block it was built with. */
class ModifierElement(val block: (Any?) -> Any?) : Modifier.Element
