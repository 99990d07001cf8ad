/*
 * Two-argument setters that apply a value to a LayoutNode, with the kind choosing what is set.
 * Kind 0 sets the scale, 1 the measure policy, 2 the owner, and any other value the modifier. The
 * first two act only when the new value differs by equals. In that case they invalidate the node's
 * measurement, mark its parent dirty and request a remeasure, so passing an equal value does
 * nothing.
 */
package app.layout.actions

import layoutinfo.LayoutOwner
import metrics.MeasurePolicy
import metrics.Scale
import modifier.ComposeModifier

class NodeSetter(
    val kind: Int
) : (Any?, Any?) -> Unit {
    companion object {
        /**
         * The shared instances fix each kind: setLayoutState is kind 0 (scale), setLayoutTarget is
         * kind 1 (measure policy), setLayoutOwner is kind 2 and setLayoutModifier is kind 3.
         */
        val setLayoutState = NodeSetter(0)
        val setLayoutTarget = NodeSetter(1)
        val setLayoutOwner = NodeSetter(2)
        val setLayoutModifier = NodeSetter(3)
    }

    override fun invoke(receiver: Any?, value: Any?) {
        when (kind) {
            0 -> {
                val node = receiver as Node
                val scale = value as Scale
                val layoutNode = node as LayoutNode
                if (layoutNode.scale != scale) {
                    layoutNode.scale = scale
                    layoutNode.invalidateMeasure()
                    // parent() can be null, and then only the node itself is invalidated and asked
                    // to remeasure.
                    layoutNode.parent()?.markDirty()
                    layoutNode.requestRemeasure()
                }
            }
            1 -> {
                val node = receiver as Node
                val state = value as MeasurePolicy
                val layoutNode = node as LayoutNode
                if (layoutNode.measurePolicy != state) {
                    layoutNode.measurePolicy = state
                    layoutNode.invalidateMeasure()
                    layoutNode.parent()?.markDirty()
                    layoutNode.requestRemeasure()
                }
            }
            // Owner and modifier go straight to the node's setters with no equality check here.
            2 -> {
                val node = receiver as Node
                val state = value as LayoutOwner
                (node as LayoutNode).setOwner(state)
            }
            else -> {
                val node = receiver as Node
                val state = value as ComposeModifier
                (node as LayoutNode).setModifier(state)
            }
        }
    }
}
