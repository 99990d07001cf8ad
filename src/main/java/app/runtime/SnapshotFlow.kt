package app.runtime

import kotlinx.coroutines.flow.Flow

/** A flow of block's result, emitting again whenever the snapshot state it reads changes. */
fun <T> snapshotFlow(block: () -> T): Flow<T> = androidx.compose.runtime.snapshotFlow(block)
