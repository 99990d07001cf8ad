/*
 * Places a scrolled text field's content so that the cursor stays in view. placeContent works out
 * the cursor rectangle from the current layout result, lets the scroller position update its
 * offset along one axis, and places the content shifted back by that offset. Kind 0 scrolls
 * horizontally and follows right-to-left layout. Any other kind scrolls vertically, with the
 * direction taken as left-to-right.
 */
package app.ui.compose

import common.Axis
import kotlin.math.roundToInt
import layout.LayoutModifier
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import unit.Direction

// Kinds 0 and 1 of LayoutLambda (placing a scrolled text field), moved here verbatim: they need the
// text-field scroller internals of the layout library, which no served package exposes.
class LayoutLambdaMoved {
    /**
     * Reorders its arguments for the primary constructor, which takes kind and index first.
     */
    constructor(scope: MeasureScope, modifier: LayoutModifier, placeable: Placeable, index: Int, kind: Int) :
        this(kind, index, scope, modifier, placeable)

    fun placeContent(scope: PlacementScope) {
        when (kind) {
            0 -> {
                val measureScope = source as MeasureScope
                val self = owner as HorizontalScrollLayout
                val cursorOffset = self.cursorOffset
                val holder = self.layoutResultProvider.invoke() as LayoutResultHolder?
                val layoutResult = holder?.layoutResult
                val rtl = measureScope.layoutDirection == Direction.Rtl
                val placeable = layoutInfo as Placeable
                val cursorRect = CursorGeometry.cursorRectInLayout(measureScope, cursorOffset, self.transformedText, layoutResult, rtl, placeable.width)
                val position = self.scrollerPosition
                position.update(Axis.Horizontal, cursorRect, index, placeable.width)
                // The offset is negated and rounded. For example, an offset of 37.6 places the
                // content at x = -38, which brings the scrolled part into view.
                PlacementScope.place(scope, placeable, (-position.offset()).roundToInt(), 0)
            }
            else -> {
                val measureScope = source as MeasureScope
                val self = owner as VerticalScrollLayout
                val cursorOffset = self.cursorOffset
                val holder = self.layoutResultProvider.invoke() as LayoutResultHolder?
                val layoutResult = holder?.layoutResult
                val placeable = layoutInfo as Placeable
                val cursorRect = CursorGeometry.cursorRectInLayout(measureScope, cursorOffset, self.transformedText, layoutResult, false, placeable.width)
                val position = self.scrollerPosition
                // This works the same way on the vertical axis, measured against the placeable's
                // height instead of its width.
                position.update(Axis.Vertical, cursorRect, index, placeable.height)
                PlacementScope.place(scope, placeable, 0, (-position.offset()).roundToInt())
            }
        }
    }

            /**
             * Both kinds go to placeContent, which picks the axis from kind.
             */
            0 -> placeContent(value as PlacementScope)
            1 -> placeContent(value as PlacementScope)
}
