package app.runtime

/** Snapshot state the app's lambdas read and write, the read-only form, and a state handle. */
typealias SnapshotState = androidx.compose.runtime.MutableState<Any?>
typealias ValueState = androidx.compose.runtime.State<Any?>
typealias StateHandle = androidx.compose.runtime.MutableState<Any?>

/** The scope of a disposable effect. */
typealias EffectScope = androidx.compose.runtime.DisposableEffectScope
