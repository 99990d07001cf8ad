/*
 * Gets the owner's state from source.getState through an Entry mapper, then places the placeable
 * at that StateColorMapper's startTime as x, with y 0, zIndex 0 and the default layer block.
 */
package app.compose2

import app.layout.DefaultLayerBlock
import app.layout.LayoutScope
import app.layout.Placeable
import app.compose2.StateColorMapper

class LayoutPlacer(
    private val owner: Customer,
    private val placeable: Placeable,
    private val offset: Long
) : (LayoutScope) -> Unit {
    override fun invoke(layout: LayoutScope) {
        val state = owner.source.getState(owner.startTime, Entry(owner, offset))
        with(layout) { placeable.placeWithLayer((state.value as StateColorMapper).startTime.toInt(), 0, 0f, DefaultLayerBlock.instance) }
    }
}
