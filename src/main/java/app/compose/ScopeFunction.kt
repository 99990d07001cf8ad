/*
 * No-op callbacks that only check the argument type by kind: kind 0 expects a LayerScope, any
 * other kind a LayoutScope, and both return Unit.
 */
package app.compose

import app.compose.layer.LayerScope
import app.functions.Callback
class ScopeFunction(val kind: Int) : Callback {

    companion object {
        val BUILDER_SCOPE = ScopeFunction(0)
        val LAYOUT_SCOPE = ScopeFunction(1)
    }

    override fun invoke(scope: Any?): Any {
        when (this.kind) {
            0 -> {
                scope as LayerScope
                return Unit
            }

            else -> {
                scope as LayoutScope
                return Unit
            }
        }
    }
}
