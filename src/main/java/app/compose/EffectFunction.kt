/*
 * Callback tied to a ContactItem: kind 0 answers a disposable effect scope with a
 * DisposeEffectResult built from 3 and the holder, and any other kind stores the given
 * ActionLayout as the holder's root.
 */
package app.compose

import app.functions.Callback
import app.frame.DisposableEffectScope
import app.layout.actions.ActionLayout
import app.ui.compose.DisposeEffectResult

class EffectFunction(val holder: ContactItem, val kind: Int): Callback {

    override fun invoke(param: Any?): Any {
        when (this.kind) {
            0 -> {
                param as DisposableEffectScope
                return DisposeEffectResult(3, this.holder)
            }
            else -> {
                param as ActionLayout
                this.holder.root = param
                return Unit
            }
        }
    }
}
