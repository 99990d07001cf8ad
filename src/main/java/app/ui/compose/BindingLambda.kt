/*
 * Two-argument callback that takes the composer, converts and discards the incoming change mask,
 * and passes indexOf, usePosition, the composer and isPositional with bit 0 set to C_2.l.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.C_2
import runtime.Composer
import selection.SelectionController

class BindingLambda(
    val indexOf: SelectionController,
    val usePosition: Boolean,
    val isPositional: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as Composer
        (p1 as Number).toInt()
        val changed = isPositional or 1
        C_2.l(indexOf, usePosition, composer, changed)
        return Unit
    }
}
