/*
 * Sets the handled or the consumed flag of a flow event.
 */
package events

import input.FlowEvent

object EventUtil {
    @JvmStatic
    fun markHandled(event: FlowEvent) {
        event.handled = true
    }

    @JvmStatic
    fun markConsumed(event: FlowEvent) {
        event.consumed = true
    }
}
