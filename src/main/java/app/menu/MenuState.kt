package app.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether a dropdown menu is open. */
class MenuState {
    val expanded: MutableState<Boolean> = mutableStateOf(false)
}
