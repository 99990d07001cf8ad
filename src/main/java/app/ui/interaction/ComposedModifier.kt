/*
 * Builds Compose modifiers for tri-state toggles and clickable elements that join accessibility
 * semantics, visual indication and tap and press handling into one chain. Each factory runs inside
 * composed, so the remembered press state and the updated click callback belong to each use site.
 * Presses reach the shared interaction source only while enabled, and the pointer handler restarts
 * only when the interaction source or enabled changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.interaction

import androidx.compose.foundation.Indication
import androidx.compose.foundation.gestures.detectTapAndPress
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

// Tri-state toggle: semantics, indication and press/tap handling
internal fun Modifier.toggleableWithIndication(
    onClick: () -> Unit,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    role: Role?,
    state: ToggleableState
): Modifier = composed {
    val pressedInteraction = remember {
        // Holds the current press; under the structural equality policy, writing an equal value
        // does not notify readers.
        mutableStateOf<PressInteraction.Press?>(null, structuralEqualityPolicy())
    }
    val semanticsModifier = Modifier.semantics(mergeDescendants = true) {
        if (role != null) this.role = role
        toggleableState = state
        // The accessibility click calls onClick directly and returns true to report the action as
        // handled.
        this.onClick(action = { onClick.invoke(); true })
        if (!enabled) disabled()
    }
    // The pointer block below is keyed only on interactionSource and enabled, so it reads the
    // callback through this state to call the newest onClick without restarting.
    val onClickState = rememberUpdatedState(onClick)
    if (enabled) {
        PressedInteractionSourceDisposableEffect(interactionSource, pressedInteraction)
    }
    // Changing either key cancels and restarts the gesture block, so the enabled value it captured
    // stays current.
    val gestures = Modifier.pointerInput(
        interactionSource,
        enabled,
        toggleablePressGestures(enabled, interactionSource, pressedInteraction, onClickState)
    )
    // Semantics come first, then the indication drawn for interactionSource, then the gesture
    // handler.
    this.then(semanticsModifier).indication(interactionSource, indication).then(gestures)
}

internal fun Modifier.composedToggleable(
    state: ToggleableState,
    enabled: Boolean,
    role: Role?,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit
): Modifier = composed {
    // Adds one more composed layer and passes the same arguments in a different order.
    toggleableWithIndication(onClick, enabled, interactionSource, indication, role, state)
}

// Clickable element: semantics, indication and press/tap handling
internal fun Modifier.clickableWithIndication(
    indication: Indication?,
    interactionSource: MutableInteractionSource,
    role: Role?,
    onClickLabel: String?,
    onClick: () -> Unit,
    enabled: Boolean
): Modifier = composed {
    // Lets the tap handler below, which restarts only when interactionSource or enabled changes,
    // call the latest onClick.
    val onClickState = rememberUpdatedState(onClick)
    val pressedInteraction = remember {
        mutableStateOf<PressInteraction.Press?>(null, structuralEqualityPolicy())
    }
    if (enabled) {
        PressedInteractionSourceDisposableEffect(interactionSource, pressedInteraction)
    }
    val gestures = Modifier.pointerInput(interactionSource, enabled) {
        detectTapAndPress(
            onPress = { offset ->
                if (enabled) {
                    handlePressInteraction(offset, interactionSource, pressedInteraction)
                }
            },
            onTap = { if (enabled) onClickState.value.invoke() }
        )
    }
    val onLongClickLabel: String? = null
    val onLongClick: (() -> Unit)? = null
    val semanticsModifier = Modifier.semantics(mergeDescendants = true) {
        if (role != null) this.role = role
        this.onClick(label = onClickLabel, action = { onClick.invoke(); true })
        if (onLongClick != null) {
            this.onLongClick(label = onLongClickLabel, action = { onLongClick.invoke(); true })
        }
        if (!enabled) disabled()
    }
    // result unused; the semantics modifier itself is chained below
    Modifier.then(semanticsModifier)
    semanticsModifier.indication(interactionSource, indication).then(gestures)
}
