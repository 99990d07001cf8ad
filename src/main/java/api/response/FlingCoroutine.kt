package api.response

import app.animation.AnimationSpecs
import app.ops.FlowOps
import app.tracking.TimeValue

/**
 * Animates the owner's state towards the target for the velocity component along the owner's orientation.
 */
suspend fun FlingOwner.fling(velocity: Long) {
	val state = this.animationState
	// Only Horizontal reads the X component. Every other orientation takes Y, and the other
	// component is ignored.
	val target = toTargetValue(if (this.orientation == Orientation.Horizontal) TimeValue.getX(velocity) else TimeValue.getY(velocity))
	FlowOps.animateTo(state, target, AnimationSpecs.defaultSpec(null, 7))
}
