package runtime

import androidx.compose.runtime.DisallowComposableCalls
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** The Compose runtime under the names the app's composable code imports. */
typealias Composable = androidx.compose.runtime.Composable
typealias Composer = androidx.compose.runtime.Composer
typealias RecordingComposer = androidx.compose.runtime.Composer
typealias EffectScope = DisposableEffectScope

/** The policy under which every write counts as a change, even of an equal value. */
@JvmField
val NeverEqualPolicy: SnapshotMutationPolicy<Any?> = androidx.compose.runtime.neverEqualPolicy()

/** New snapshot state holding value, whose writes count as changes under policy. */
@Suppress("UNCHECKED_CAST")
fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
    androidx.compose.runtime.mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

/** The value calculation gave on first composition, kept across recompositions. */
@androidx.compose.runtime.Composable
inline fun <T> remember(crossinline calculation: @DisallowComposableCalls () -> T): T =
    androidx.compose.runtime.remember(calculation)

/** The value calculation gave, calculated again whenever one of keys changes. */
@androidx.compose.runtime.Composable
inline fun <T> remember(vararg keys: Any?, crossinline calculation: @DisallowComposableCalls () -> T): T =
    androidx.compose.runtime.remember(*keys, calculation = calculation)

/** A state that always holds the latest newValue. */
@androidx.compose.runtime.Composable
fun <T> rememberUpdatedState(newValue: T): State<T> = androidx.compose.runtime.rememberUpdatedState(newValue)

/** Runs block in a coroutine while in the composition, restarting it when key1 changes. */
@androidx.compose.runtime.Composable
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    androidx.compose.runtime.LaunchedEffect(key1, block)
}

/** Runs effect on entering the composition or a key change, and its disposal on leaving or the next change. */
@androidx.compose.runtime.Composable
fun DisposableEffect(key1: Any?, key2: Any?, key3: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    androidx.compose.runtime.DisposableEffect(key1, key2, key3, effect)
}

/** The hash of the current position in the composition. */
@Suppress("DEPRECATION")
val currentCompositeKeyHash: Int
    @androidx.compose.runtime.Composable
    get() = androidx.compose.runtime.currentCompositeKeyHash
