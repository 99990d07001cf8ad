package app.ui.interaction

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Emits a Press at [pressPoint] and keeps it in [pressedInteraction] until the pointer is released
 * (Release) or the gesture is cancelled (Cancel).
 */
internal suspend fun PressGestureScope.handlePressInteraction(
    pressPoint: Offset,
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>
) {
    val press = PressInteraction.Press(pressPoint)
    interactionSource.emit(press)
    pressedInteraction.value = press
    val released = tryAwaitRelease()
    interactionSource.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
    pressedInteraction.value = null
}

/** Cancels a press still held in [pressedInteraction] when this leaves the composition or [interactionSource] changes. */
@Composable
internal fun PressedInteractionSourceDisposableEffect(
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>
) {
    DisposableEffect(interactionSource) {
        onDispose {
            pressedInteraction.value?.let { press ->
                interactionSource.tryEmit(PressInteraction.Cancel(press))
                pressedInteraction.value = null
            }
        }
    }
}
