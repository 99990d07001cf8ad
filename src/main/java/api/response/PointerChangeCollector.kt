/*
 * Waits for a pointer down, then repeats the slop wait until it returns null or a consumed change.
 * On a consumed change it reports the start position and the over-slop move, then follows the drag
 * and reports end or cancel.
 */
package api.response

import app.compose.EventAwaitScope
import app.compose.EventScope
import app.gestures.GestureSteps
import app.tracking.TimeValue
import kotlin.jvm.internal.Ref

/**
 * Collect and consume pointer changes and notify through the low level callbacks.
 */
suspend fun EventAwaitScope.collectPointerChanges(
	onCancel: () -> Unit,
	onEnd: () -> Unit,
	onStart: (TimeValue) -> Unit,
	onMove: (EventScope, TimeValue) -> Unit,
) {
	val down = PointerAwaits.awaitDown(this, false)
	val overSlop = Ref.LongRef()
	overSlop.element = TimeValue.ZERO
	var change: EventScope?
	do {
		// DispatchLambda kind 0 consumes the change and stores its over-slop offset in overSlop.
		change = GestureSteps.awaitSlop(this, down.id, DispatchLambda(0, overSlop))
	} while (change != null && !change.consumption.consumed)
	if (change == null) {
		return
	}
	onStart(TimeValue(change.position))
	onMove(change, TimeValue(overSlop.element))
	val completed = GestureSteps.awaitDrag(this, change.id, DragChangeLambda(onMove, 0))
	if (!completed) {
		onCancel()
	} else {
		onEnd()
	}
}
