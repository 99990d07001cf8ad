package saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.saveable.SaveableStateRegistry

// Compose's saveable state API (runtime-saveable) under the names the code imports.
typealias Saver<Original, Saveable> = androidx.compose.runtime.saveable.Saver<Original, Saveable>

fun <T> autoSaver(): Saver<T, Any> = androidx.compose.runtime.saveable.autoSaver()

val LocalSaveableStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?>
    get() = androidx.compose.runtime.saveable.LocalSaveableStateRegistry
