package app.textselection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The selectables' current selections, by selectable id. */
class SelectionRegistry {
    val entryMapState: MutableState<Map<Long, Any>> = mutableStateOf(emptyMap())
}
