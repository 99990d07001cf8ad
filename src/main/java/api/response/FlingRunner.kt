/*
 * Takes a fling velocity and returns what is left of it. Small velocities come straight back.
 * Larger ones are passed, with flingDecay, to a call that drives FlingStep, and FlingStep shares
 * two mutable float refs with this method.
 */
package api.response

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlingRunner(val flingDecay: v.v_2) {
    suspend fun fling(scope: FlingScope, velocity: Float): Float {
        // Only velocities above one unit start a decay animation.
        if (abs(velocity) > 1.0f) {
            // This is held in a Ref so that FlingStep can overwrite it while the call below runs.
            // Whatever it holds afterwards becomes the result.
            val velocityLeft = Ref.FloatRef()
            velocityLeft.element = velocity
            val lastValue = Ref.FloatRef()
            val converter = v.o0_2.a
            val initialValue = 0.0f
            val initialVelocity = v.n_2(velocity)
            val state = v.m_2(converter, initialValue, initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false)
            // FlingStep gets both refs and the scope, so it can track the last value it saw and
            // the velocity still left.
            val step = FlingStep(lastValue, scope, velocityLeft)
            val value = state.d.value
            val vector = state.q
            val typeConverter = state.c
            v.z_2.b(state, v.u_2(flingDecay, typeConverter, value, vector), Long.MIN_VALUE, step)
            return velocityLeft.element
        }
        // For example, -0.8 is returned as -0.8 and nothing is started.
        return velocity
    }
}
