/*
 * Turns a state holder into a one-argument callback. Kind 0 writes the state's number into a layer
 * scope, kind 1 applies a stored Float function, and other kinds pass a position to a stored
 * function.
 */
package app.compose2

import app.compose.layer.LayerScope
import app.frame.State
import app.position.PositionValue

// Single-argument callback reading its behaviour from [state]; [kind] selects how.
class StateLambda(
    val state: State<*>,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val layerScope = p1 as LayerScope
                layerScope.layerValue = (state.value as Number).toFloat()
                Unit
            }

            1 -> (state.value as Function1<Float, Float>).invoke((p1 as Number).toFloat())
            else -> {
                // The position is rebuilt from its packed value before being passed on.
                val offset = (p1 as PositionValue).packed
                (state.value as Function1<PositionValue, Unit>).invoke(PositionValue(offset))
                Unit
            }
        }
    }
}
