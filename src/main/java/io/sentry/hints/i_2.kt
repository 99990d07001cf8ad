package io.sentry.hints

import androidx.compose.runtime.snapshots.Snapshot

/** Runs a block with a snapshot read observer: each state read in it is reported to the observer. */
object i_2 {
    @JvmStatic
    fun <T> f(readObserver: ((Any) -> Unit)?, block: () -> T): T = Snapshot.observe(readObserver, null, block)
}
