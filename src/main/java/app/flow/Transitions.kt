package app.flow

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.FiniteAnimationSpec

/** The animation spec of a visibility transition. */
typealias TransitionSpec = FiniteAnimationSpec<Any?>

/** A segment of a visibility transition: from initialState to targetState. */
class AnimatedTransitionScope(val initialState: EnterExitState, val targetState: EnterExitState) {
    fun isTransitioningTo(from: EnterExitState, to: EnterExitState): Boolean =
        initialState == from && targetState == to
}

/** The same segment under the name the result dispatcher uses; a is isTransitioningTo. */
typealias e0_2 = AnimatedTransitionScope

fun AnimatedTransitionScope.a(from: EnterExitState, to: EnterExitState): Boolean = isTransitioningTo(from, to)
