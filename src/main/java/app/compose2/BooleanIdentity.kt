/*
 * Holds one shared single-argument lambda that casts its argument to Boolean and returns it.
 */
package app.compose2

import kotlin.jvm.internal.Lambda

// Returns its Boolean argument unchanged.
class BooleanIdentity(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = p1 as Boolean

    companion object {
        @JvmField
        val instance = BooleanIdentity(1)
    }
}
