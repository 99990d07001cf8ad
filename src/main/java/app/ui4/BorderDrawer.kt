/*
 * Builds the cached draw step for a border of a given width, brush and shape. It converts the
 * width to pixels, limits the stroke to half of the smaller side and asks the shape for its
 * outline. Plain rectangles and simple rounded rectangles get a stroke or fill lambda. Other
 * rounded rectangles are drawn from a path kept in the shared CacheHolder, so the same path object
 * is reused across calls. The chosen lambda is wrapped in a DrawResult and set on the scope.
 */
package app.ui4

import app.compose.draw.DrawResult
import app.compose.draw.Fill
import app.compose.draw.StrokeStyle
import app.compose.indication.IndicationRipple
import app.compose.layer.Outline
import app.compose.layer.Path
import androidx.compose.ui.graphics.Brush as SolidColor
import app.compose.layer.ThemeColors
import app.compose.modifier.CacheDrawScope
import app.compose.modifier.ModifierExtensions
import app.functions.Callback
import app.geometry.RoundRect
import app.geometry.SizeUtils
import app.geometry.TimeValue
import app.layout.actions.CacheHolder
import checks.Checks
import app.util.DensityUtils
import app.util.EnumUtils
import app.util.FloatCompare
import kotlin.math.ceil

/**
 * Invoked with a CacheDrawScope; the cache holder is supplied by the caller and receives one
 * CacheEntry on first use.
 */
class BorderDrawer(val width: Float, val shape: ThemeColors, val cache: CacheHolder, val brush: SolidColor) : Callback {
    override fun invoke(p1: Any?): Any {
        val cacheDrawScope = p1 as CacheDrawScope
        val px = DensityUtils.toPx(width, cacheDrawScope)
        // A negative or NaN pixel width, or an area whose smaller side is zero, skips the border
        // and only draws the content.
        return if (!(px >= 0f && SizeUtils.minSide(cacheDrawScope.params.size()) > 0f)) {
            storeDrawResult(cacheDrawScope, DrawContentLambda.DRAW_CONTENT)
        } else {
            // A width of exactly zero still gives a one-pixel stroke; other widths are rounded up
            // to whole pixels.
            val strokeWidth = if (FloatCompare.areEqual(width, 0f)) 1.0f else ceil(DensityUtils.toPx(width, cacheDrawScope))
            // The stroke never exceeds half of the smaller side.
            val minSide = Math.min(strokeWidth, ceil(SizeUtils.minSide(cacheDrawScope.params.size()) / 2.0f))
            // Example: if toPx gives 8 and the size is 100 by 10, minSide is min(8, ceil(5)) = 5,
            // halfStroke is 2.5, offset is (2.5, 2.5) and offset2 is (95, 5); strokeStyle is false
            // because 10 is not greater than 10.
            val halfStroke = minSide / 2.0f
            val offset = IndicationRipple.centerOffset(halfStroke, halfStroke)
            val offset2 = EnumUtils.offset(SizeUtils.width(cacheDrawScope.params.size()) - minSide, SizeUtils.height(cacheDrawScope.params.size()) - minSide)
            // True when the stroke covers the whole area, which is then filled instead.
            val strokeStyle = 2.0f * minSide > SizeUtils.minSide(cacheDrawScope.params.size())
            val createOutline2 = shape.createOutline(cacheDrawScope.params.size(), cacheDrawScope.params.layoutDirection, cacheDrawScope)
            when {
                (createOutline2 is Outline.Rounded) -> {
                    val rrect = createOutline2.roundRect
                    when {
                        (ModifierExtensions.isSimpleRect(rrect)) -> {
                            storeDrawResult(cacheDrawScope, ConditionalDrawLambda(strokeStyle, brush, rrect.topLeft, halfStroke, minSide, offset, offset2, StrokeStyle(minSide)))
                        }
                        else -> {
                            val cacheHolder2 = cache
                            // The entry and its borderPath are created once and kept in the
                            // holder; the path is rewound and refilled on each call rather than
                            // allocated again.
                            val cacheEntry = (if (cacheHolder2.value == null) CacheEntry(null, null, null, null).also { cacheHolder2.value = it } else cacheHolder2.value) as CacheEntry
                            val path: Any = (if (cacheEntry.borderPath == null) EnumUtils.newPath().also { cacheEntry.borderPath = it } else cacheEntry.borderPath)
                            (path as Path).rewind()
                            path.addRoundRectangle(rrect)
                            if (!strokeStyle) {
                                // Cut out the inner rounded rect so only the border ring remains.
                                val newPath: Any = EnumUtils.newPath()
                                // The inner bounds shrink by the stroke width, and each corner
                                // radius is passed through Checks.cornerRadius with that same
                                // width.
                                val width = rrect.width() - minSide
                                val height = rrect.height() - minSide
                                (newPath as Path).addRoundRectangle(RoundRect(minSide, minSide, width, height, Checks.cornerRadius(minSide, rrect.topLeft), Checks.cornerRadius(minSide, rrect.topRight), Checks.cornerRadius(minSide, rrect.bottomRight), Checks.cornerRadius(minSide, rrect.bottomLeft)))
                                path.combine(path, newPath, 0)
                            }
                            storeDrawResult(cacheDrawScope, CaseDispatchFunction(path, 1, brush))
                        }
                    }
                }
                (createOutline2 is Outline.Generic) -> {
                    // When the stroke covers the area, the whole size is filled from the origin;
                    // otherwise a stroke of width minSide is drawn, inset by half of it.
                    storeDrawResult(cacheDrawScope, ContentDrawLambda(brush, if (strokeStyle) TimeValue.ZERO else offset, if (strokeStyle) cacheDrawScope.params.size() else offset2, if (strokeStyle) Fill.Default else StrokeStyle(minSide)))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // Wraps the block in a new DrawResult, sets it on the scope and returns it.
    private fun storeDrawResult(cacheDrawScope: CacheDrawScope, block: Callback): DrawResult {
        val result = DrawResult()
        result.block = block
        cacheDrawScope.drawResult = result
        return result
    }
}
