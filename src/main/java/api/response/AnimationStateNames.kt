package api.response

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.State

// AnimationState's parts under the names the fling code reads.

/** The state's value holder. */
val <T, V : AnimationVector> AnimationState<T, V>.d: State<T>
    get() = this

/** The state's velocity vector. */
val <T, V : AnimationVector> AnimationState<T, V>.q: V
    get() = velocityVector

/** The state's value/vector converter. */
val <T, V : AnimationVector> AnimationState<T, V>.c: TwoWayConverter<T, V>
    get() = typeConverter
