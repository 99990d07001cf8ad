package app.compose.remember

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent

/** Reports each focus event to the block (which keeps only the changes). */
fun RememberWrapper(block: (Any?) -> Any?): Modifier = Modifier.onFocusEvent { block(it) }

/** The modifier element a remembered factory gives: one instance per composition. */
class RememberWrapperFactory : Modifier.Element
