/*
 * Zero-argument factories: kind 0 returns a new empty insertion-ordered LinkedHashMap, and any
 * other kind returns a new LayoutNode(false).
 */
package app.layout.actions

import java.util.LinkedHashMap

class NodeFactory(
    val kind: Int
) : () -> Any {
    companion object {
        val mapFactory = NodeFactory(0)
        val nodeFactory = NodeFactory(1)
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return LinkedHashMap<Any?, Any?>()
            }
            else -> return LayoutNode(false)
        }
    }
}
