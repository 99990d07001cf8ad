package v

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.withFrameNanos
import app.animation.DecayScope
import app.animation.VectorConverter as ScopeConverter

// Compose's decay animation (animation-core) under the names the fling code uses.

/** A decay animation spec of float values. */
typealias v_2 = DecayAnimationSpec<Float>

/** A one-dimensional animation vector. */
typealias n_2 = AnimationVector1D

/** The state of a float animation: value, velocity, frame times and running flag. */
typealias m_2 = AnimationState<Float, AnimationVector1D>

/** A decay animation of float values from an initial value and velocity. */
typealias u_2 = DecayAnimation<Float, AnimationVector1D>

/** The float converter (a). */
object o0_2 {
    @JvmField
    val a: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

/** Runs decay animations frame by frame. */
object z_2 {
    /**
     * Runs [animation] on [state], one step per frame: each step gets a [DecayScope] holding the
     * frame's value and velocity; the animation ends when it has finished or a step cancels it.
     */
    suspend fun b(state: m_2, animation: u_2, startTimeNanos: Long, step: (Any?) -> Any?) {
        var running = true
        val converter = ScopeConverter({ AnimationVector1D(it as Float) }, { (it as AnimationVector1D).value })
        val scope = DecayScope(converter) { running = false }
        val start = if (startTimeNanos == Long.MIN_VALUE) withFrameNanos { it } else startTimeNanos
        while (running) {
            val playTime = withFrameNanos { it } - start
            scope.valueState.value = animation.getValueFromNanos(playTime)
            scope.velocityVector = animation.getVelocityVectorFromNanos(playTime)
            step(scope)
            if (animation.isFinishedFromNanos(playTime)) {
                running = false
            }
        }
        scope.runningState.value = false
    }
}
