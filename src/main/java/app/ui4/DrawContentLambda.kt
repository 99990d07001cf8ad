/*
 * Shared singleton callbacks picked by variant; BorderDrawer uses DRAW_CONTENT when there is no
 * border to draw.
 */
package app.ui4

import app.functions.Callback
import app.layout.actions.ContentDrawScope

// Variant 0 draws the content, variant 1 creates a ScrollBounds for the given value.
class DrawContentLambda(val variant: Int) : Callback {

    override fun invoke(p1: Any?): Any {
        return when (variant) {
            0 -> {
                val contentDrawScope = p1 as ContentDrawScope
                contentDrawScope.drawContent()
                Unit
            }
            else -> ScrollBounds((p1 as Number).toInt())
        }
    }

    companion object {
        @JvmField
        val DRAW_CONTENT = DrawContentLambda(0)

        /**
         * Any variant other than 0 behaves like this factory, and the Number is truncated with
         * toInt.
         */
        @JvmField
        val FACTORY = DrawContentLambda(1)
    }
}
