/*
 * Draws a material-style clickable surface whose colors follow the enabled flag and whose
 * elevation animates with presses. It also paints a laid-out text onto a canvas, clipped to its
 * box when the text overflows. ClickableSurface collects interactions from its source, picks a
 * target elevation from the enabled flag and any held press, animates to it, and hands the result
 * to Surface. ClickableSurfaceDefault forwards to it with text-button colors and padding and no
 * elevation.
 */
package app.util

import compose.Surface
import compose.rectOf
import common.ValueHelpers
import emphasis.ContentAlpha
import foundation.BorderStroke
import geometry.Offset
import graphics.Canvas
import graphics.Shape
import interaction.Interaction
import app.belnolin.MutableInteractionSource
import interaction.PressInteraction
import animation.Animatable
import animation.DpVectorConverter
import layout.PaddingValues
import layout.Row
import layout.RowScope
import layout.padding
import material.ButtonColors
import material.ButtonDefaults
import material.ButtonElevation
import material.LocalColors
import material.LocalShapes
import material.contentColorFor
import ripple.rememberRipple
import runtime.Composable
import runtime.LaunchedEffect
import runtime.remember
import runtime.rememberUpdatedState
import semantics.Role
import R.SnapshotStateList
import text.TextLayoutResult
import ui.Modifier
import unit.Dp
import kotlinx.coroutines.C_2

// Parts of CommonComposeUtilsKt moved out of the build (this file stays on build-excluded.txt): a
// material button surface (ClickableSurface, ClickableSurfaceDefault) and the painting of a laid-out
// text (paintText, used only by the moved text-field selection role of MultiActionLambda). Compose
// material and the text layout internals they read are not on the class path, and nothing calls them.

@Composable
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = remember(Dp(2f), Dp(8f), Dp(0f)) { ButtonElevation(2f, 8f, 0f) },
    shape: Shape = LocalShapes.current.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonColors(
        LocalColors.current.primary,
        contentColorFor(LocalColors.current.primary),
        C_2.p(LocalColors.current.onSurface.withAlpha(0.12f), LocalColors.current.surface),
        LocalColors.current.onSurface.withAlpha(ContentAlpha.disabled)
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // rememberUpdatedState keeps both colors current across recompositions. The content color is
    // then set to alpha 1.0, so even a translucent disabled color reaches Surface opaque.
    val contentColor = rememberUpdatedState(if (enabled) colors.contentColor else colors.disabledContentColor)
    val backgroundColor = rememberUpdatedState(if (enabled) colors.backgroundColor else colors.disabledBackgroundColor)
    val surfaceColor = backgroundColor.value
    val surfaceContentColor = contentColor.value.withAlpha(1.0f)
    val elevationState = if (elevation == null) {
        null
    } else {
        // Only presses are ever added, so the list holds the presses still down, in order, and a
        // release or cancel removes its own press. Example: press A, press B, release A leaves
        // [B], so the surface still counts as pressed.
        val interactions = remember { SnapshotStateList<Interaction>() }
        LaunchedEffect(interactionSource) {
            // Press interactions are kept in order, and a release or cancel removes its press.
            // Anything else is removed from the list, and removing an absent entry does nothing.
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                } else {
                    interactions.remove(interaction)
                }
            }
        }
        val lastInteraction = interactions.lastOrNull()
        // Disabled takes priority over pressed, so a disabled surface uses disabledElevation even
        // while a press is held.
        val target = if (!enabled) {
            elevation.disabledElevation
        } else if (lastInteraction is PressInteraction) {
            elevation.pressedElevation
        } else {
            elevation.defaultElevation
        }
        val animatable = remember { Animatable(Dp(target), DpVectorConverter) }
        // A disabled target is snapped to at once, while an enabled one is animated. A new target
        // restarts the effect because its key changes.
        if (!enabled) {
            LaunchedEffect(Dp(target)) {
                animatable.snapTo(Dp(target))
            }
        } else {
            LaunchedEffect(Dp(target)) {
                animatable.animateTo(Dp(target))
            }
        }
        animatable.state
    }
    // When no elevation is given the state is null and Surface gets 0 dp.
    val elevationDp: Dp? = elevationState?.value
    Surface(
        onClick,
        modifier,
        shape,
        surfaceColor,
        surfaceContentColor,
        border,
        elevationDp ?: Dp(0f),
        interactionSource,
        rememberRipple(),
        enabled,
        null,
        Role(0)
    ) {
        Row(Modifier.padding(contentPadding), content = content)
    }
}

/**
 * The width is the high 32 bits of the packed size and the height the low 32. Clipping is used
 * only when the paragraphs are wider or taller than the box, or reach the max line count, and the
 * overflow check holds. Example: for a box 100 wide and paragraphs 120 wide, the clip from (0,0)
 * to 100 by the box height applies.
 */
fun paintText(canvas: Canvas, textLayoutResult: TextLayoutResult) {
    val size = textLayoutResult.size
    val width = (size shr 32).toInt().toFloat()
    val multiParagraph = textLayoutResult.multiParagraph
    val layoutInput = textLayoutResult.layoutInput
    val needClipping = (width < multiParagraph.width || multiParagraph.didExceedMaxLines
            || (size and 0xffffffffL).toInt() < multiParagraph.height)
            && ValueHelpers.sameValue(layoutInput.overflow, 1)
    if (needClipping) {
        val clip = rectOf(Offset.Zero, ValueHelpers.sizeOf(width, (size and 0xffffffffL).toInt()))
        canvas.save()
        canvas.clipRect(clip, 1)
    }
    // The restore sits in finally, so a paint that throws still pops the save made for the clip.
    // Without a clip no save is made and none is restored.
    try {
        val style = layoutInput.style
        textLayoutResult.multiParagraph.paint(canvas, style.color, style.shadow, style.textDecoration)
    } finally {
        if (needClipping) {
            canvas.restore()
        }
    }
}

@Composable
fun ClickableSurfaceDefault(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = LocalShapes.current.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // A null elevation skips both the interaction collection and the elevation animation.
    ClickableSurface(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)
}
