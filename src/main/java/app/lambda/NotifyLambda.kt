/*
 * Sends each scope's pending invalidated items to its onChanged. Under the scopes lock it copies
 * and clears each scope's list, then it makes the calls outside the lock.
 */
package app.lambda

import app.compose.ObservedScope
import app.compose.ObserverHolder

/** Delivers each observing scope's invalidated readers to its onChanged, then clears them. */
class NotifyLambda(private val kind: Int, private val holder: ObserverHolder) : () -> Unit {
    override fun invoke() {
        val scopes = holder.scopes
        val pending = ArrayList<Pair<ObservedScope, List<Any?>>>()
        synchronized(scopes) {
            for (index in 0 until scopes.size) {
                val scope = scopes.content[index] as ObservedScope
                if (scope.invalidated.isNotEmpty()) {
                    pending.add(scope to scope.invalidated.toList())
                    scope.invalidated.clear()
                }
            }
        }
        // The copied lists don't change if onChanged records new invalidations, and those wait for
        // the next run.
        for ((scope, items) in pending) {
            for (item in items) {
                scope.onChanged(item)
            }
        }
    }
}
