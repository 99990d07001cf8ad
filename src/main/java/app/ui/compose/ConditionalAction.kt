/*
 * Zero-argument callback whose action is chosen by kind: kind 0 handles a click on a text field's
 * state, kind 1 closes a drawer, and any other kind removes a key from a state store. Kind 0
 * returns true, while the other kinds run invokeUnit and return Unit. owner and payload are cast
 * to the types that kind expects, so a mismatched kind fails with a ClassCastException.
 */
package app.ui.compose

import drawer.CloseDrawerTask
import drawer.DrawerController
import drawer.DrawerValue
import focus.FocusTrigger
import input.InputHost
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope as B_2
import saveable.StateStore
import tasks.Launcher

/** No-argument callback; kind 0 handles a click on the field, the other kinds only act while [enabled]. */
class ConditionalAction(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
    val enabled: Boolean,
) : Lambda<Any>(0), () -> Any {
    /**
     * Fixes kind 0, so owner and payload always have the types the click path casts to.
     */
    constructor(owner: StateValue, payload: FocusTrigger, enabled: Boolean) : this(0, owner, payload, enabled)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val state = owner as StateValue
                val setter = payload as FocusTrigger
                val value = !enabled
                // without focus, request it; with focus, ask for the keyboard again unless [enabled] is set
                if (!state.hasFocus()) {
                    setter.requestFocus()
                } else if (value) {
                    val session = state.inputSession
                    if (session != null && session.isOpen()) {
                        (session.host as InputHost).keyboardRequests.post(true)
                    }
                }
                // Kind 0 reports true to its caller, whichever branch ran.
                return true
            }
            1 -> {
                invokeUnit()
                return Unit
            }
            else -> {
                invokeUnit()
                return Unit
            }
        }
    }

    fun invokeUnit() {
        when (kind) {
            1 -> {
                if (enabled) {
                    val binding = owner as DrawerController
                    // The close task is launched only when the swipe state's confirmChange accepts
                    // Closed; a false result leaves the drawer as it is.
                    if (binding.swipe.confirmChange.invoke(DrawerValue.Closed) as Boolean) {
                        Launcher.launch(payload as B_2, null, 0, CloseDrawerTask(binding, null), 3)
                    }
                }
            }
            else -> {
                if (enabled) {
                    val store = owner as StateStore
                    val key = payload as String
                    store.entries.remove(key)
                }
            }
        }
    }
}
