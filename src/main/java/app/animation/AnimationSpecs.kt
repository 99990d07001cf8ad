package app.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** The animation specs the app animates with. */
object AnimationSpecs {
    /**
     * The default spring (default damping and stiffness). [visibilityThreshold] null keeps the
     * spring's own threshold; mask bits 1, 2 and 4 mark the damping, stiffness and threshold as
     * defaulted, as in a Kotlin default-argument call.
     */
    @JvmStatic
    fun defaultSpec(visibilityThreshold: Float?, mask: Int): AnimationSpec<Float> =
        spring(
            Spring.DampingRatioNoBouncy,
            Spring.StiffnessMedium,
            if (mask and 4 != 0 || visibilityThreshold == null) Spring.DefaultDisplacementThreshold else visibilityThreshold
        )
}
