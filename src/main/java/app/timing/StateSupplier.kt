/*
 * Supplies a coroutine scope on demand. Depending on index, it reads the scope through a
 * TimeSourceNode's current link or straight from a TimeSourceHolder.
 */
package app.timing

import kotlinx.coroutines.CoroutineScope as B_2
import kotlin.jvm.internal.Lambda

/** Resolves the scope of [target]; [index] selects how [target] is read. */
class StateSupplier(
    private val index: Int,
    private val target: Any?,
) : Lambda<B_2?>(0), () -> B_2? {

    fun resolveScope(): B_2? {
        return when (index) {
            0 -> {
                // Index 0 yields null for a null node or link; index 1 casts without checks and
                // throws in those cases.
                val node = target as TimeSourceNode?
                val link = if (node == null) null else node.current as TimeSourceLink?
                link?.holder?.scope
            }
            1 -> ((target as TimeSourceNode).current as TimeSourceLink).holder.scopeProvider.invoke()
            else -> (target as TimeSourceHolder).scope
        }
    }

    override fun invoke(): B_2? {
        return resolveScope()
    }
}
