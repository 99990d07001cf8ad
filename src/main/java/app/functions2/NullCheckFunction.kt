/*
 * Callback that returns true only for a null argument, boxed as Any.
 */
package app.functions2

import app.functions.Callback
object NullCheckFunction : Callback {

    override fun invoke(value: Any?): Any {
        return value == null
    }
}
