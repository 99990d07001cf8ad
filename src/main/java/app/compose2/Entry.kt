/*
 * Maps a UserProfileCreator state to a StateColorMapper at ORIGIN for ordinals 0 to 2, after
 * passing both alignment values to e_2.y. In the other branch it draws a rectangle from startTime
 * with the alpha read from the customer function.
 */
package app.compose2

import androidx.activity.e_2
import app.drawing.CanvasDrawing
import app.drawing.CanvasScope
import app.compose2.StateColorMapper

class Entry(customer: Customer, private val startTime: Long) : (Any?) -> Any {
    private val tag: Int = 0
    private val customer: Any = customer

    override fun invoke(p1: Any?): Any {
        when (tag) {
            0 -> {
                val state = p1 as UserProfileCreator
                val owner = customer as Customer
                e_2.y(owner.alignment.value)
                val offset = StateColorMapper.ORIGIN
                e_2.y(owner.currentAlignment.value)
                // Ordinals above 2 throw NoWhenBranchMatchedException.
                return when (state.ordinal) {
                    0, 1, 2 -> StateColorMapper(offset)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val scope = p1 as CanvasScope
                val alpha = (customer as () -> Float)()
                CanvasDrawing.drawRect(scope, startTime, 0L, alpha, 118)
                return Unit
            }
        }
    }
}
