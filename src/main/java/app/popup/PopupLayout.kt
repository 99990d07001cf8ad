package app.popup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/** A popup's anchor bounds and its own size; it can be positioned once both are known. */
class PopupLayout {
    val boundsState: MutableState<IntRect?> = mutableStateOf(null)
    val sizeState: MutableState<IntSize?> = mutableStateOf(null)
}
