package snapshots

/** A snapshot state object (its reads are tracked). */
typealias TrackedState = androidx.compose.runtime.snapshots.StateObject
