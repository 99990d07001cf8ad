package api.response

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset

/** The axis content is dragged and flung along. */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** A draggable whose fling animates [animationState] to the target picked for the fling's velocity. */
interface FlingOwner {
    val animationState: Animatable<Float, AnimationVector1D>
    val orientation: Orientation

    /** The value the fling settles at for [velocity] along [orientation]. */
    fun toTargetValue(velocity: Float): Float
}

/** The x component of a packed offset (the high 32 bits). */
fun Offset.Companion.getX(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

/** The y component of a packed offset (the low 32 bits). */
fun Offset.Companion.getY(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
