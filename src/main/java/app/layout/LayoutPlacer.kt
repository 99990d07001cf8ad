/*
 * Places one child for one of two kinds of layout owner, chosen by which public constructor built
 * the placer. For a LayoutHolder owner, it places the child at its start and top padding, each
 * passed through o on layoutDirection. For a Customer owner, it uses offsetX and offsetY the same
 * way, calling K_2.e when isRtl is set and K_2.b otherwise. invoke only forwards to placeChildren.
 */
package app.layout

import androidx.compose.ui.platform.U_2
import androidx.compose.ui.unit.LayoutDirection
import app.compose.A_2
import app.compose.K_2
import app.compose.L_2
import app.compose.o

class LayoutPlacer private constructor(
    private val variant: Int,
    private val placeable: L_2,
    private val layoutDirection: A_2,
    private val layoutOwner: U_2,
) : (K_2) -> Unit {

    private fun placeChildren(scope: K_2) {
        when (variant) {
            0 -> {
                run {
                    // The owner must be a LayoutHolder here, or the cast fails.
                    val holder = layoutOwner as LayoutHolder
                    val padding = holder.padding
                    val isLtr = layoutDirection.layoutDirection == LayoutDirection.Ltr
                    // The start inset follows reading direction: Ltr takes padding.start, and any
                    // other direction takes padding.end.
                    val insetStart = layoutDirection.o(if (isLtr) padding.start else padding.end)
                    K_2.b(scope, placeable, insetStart, layoutDirection.o(padding.top))
                }
                return
            }
            // This variant always fails.
            1 -> {
                layoutOwner as Article
                throw NullPointerException()
            }
            else -> {
                val customer = layoutOwner as Customer
                val absoluteOffset = layoutDirection.o(customer.offsetX)
                val relativeOffset = layoutDirection.o(customer.offsetY)
                if (customer.isRtl) {
                    K_2.e(scope, placeable, absoluteOffset, relativeOffset)
                } else {
                    K_2.b(scope, placeable, absoluteOffset, relativeOffset)
                }
            }
        }
    }

    override fun invoke(scope: K_2) {
        placeChildren(scope)
    }

    /**
     * Builds variant 0, the padding placement for a LayoutHolder owner.
     */
    constructor(placeable: L_2, layoutDirection: A_2, holder: LayoutHolder) : this(0, placeable, layoutDirection, holder)

    /**
     * Builds variant 2, the offset placement for a Customer owner.
     */
    constructor(customer: Customer, placeable: L_2, layoutDirection: A_2) : this(2, placeable, layoutDirection, customer)
}
