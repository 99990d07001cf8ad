package app.ops

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object FlowOps {
    /** Builds the composed elements of the modifier for this composer. */
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** Animates [state] to [target] with [spec]; returns when the animation ends or is cancelled. */
    suspend fun animateTo(state: Animatable<Float, AnimationVector1D>, target: Float, spec: AnimationSpec<Float>) {
        state.animateTo(target, spec)
    }
}
