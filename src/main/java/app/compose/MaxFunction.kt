/*
 * Returns the larger of two numbers after truncating each to Int; e.g. 2.9 and 2 give 2.
 */
package app.compose

import app.functions.BinaryAction
import kotlin.math.max

object MaxFunction : BinaryAction {

    override fun invoke(first: Any?, second: Any?): Any {
        return max((first as Number).toInt(), (second as Number).toInt())
    }
}
