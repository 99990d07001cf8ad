/*
 * Returns the smaller of two numbers truncated to Int; e.g. -1.5 and 0 give -1.
 */
package app.compose

import app.functions.BinaryAction
import kotlin.math.min

object MinFunction : BinaryAction {

    override fun invoke(first: Any?, second: Any?): Any {
        return min((first as Number).toInt(), (second as Number).toInt())
    }
}
