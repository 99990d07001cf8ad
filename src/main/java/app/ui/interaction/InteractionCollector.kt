@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.interaction

import androidx.compose.foundation.gestures.detectTapAndPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer input block of a toggleable element: presses are reported to [interactionSource],
 * taps run the latest click callback while [enabled].
 */
internal fun toggleablePressGestures(
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>,
    onClickState: State<() -> Unit>
): suspend PointerInputScope.() -> Unit = {
    detectTapAndPress(
        onPress = { offset ->
            if (enabled) {
                // pressedInteraction is shared with the caller's
                // PressedInteractionSourceDisposableEffect, so a press still held when that effect
                // is disposed can be ended there. Taps read onClickState when they happen, so the
                // newest callback runs.
                handlePressInteraction(offset, interactionSource, pressedInteraction)
            }
        },
        onTap = { if (enabled) onClickState.value.invoke() }
    )
}
