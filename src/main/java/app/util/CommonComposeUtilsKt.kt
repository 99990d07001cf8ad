@file:JvmName("CommonUtilsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:JvmMultifileClass

package app.util

import compose.Surface
import compose.rectOf
import common.ValueHelpers
import emphasis.ContentAlpha
import foundation.BorderStroke
import geometry.Offset
import graphics.Canvas
import graphics.Shape
import gson.FieldNamingPolicy
import gson.FieldNamingStrategy
import gson.Gson
import gson.JsonElement
import gson.JsonNull
import gson.JsonParseException
import gson.internal.Excluder
import gson.stream.JsonReader
import gson.stream.MalformedJsonException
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
import runtime.DisposableEffect
import runtime.LaunchedEffect
import runtime.NeverEqualPolicy
import runtime.currentCompositeKeyHash
import runtime.mutableStateOf
import runtime.remember
import runtime.rememberUpdatedState
import saveable.LocalSaveableStateRegistry
import saveable.Saver
import saveable.autoSaver
import semantics.Role
import R.SnapshotStateList
import text.TextLayoutResult
import ui.Modifier
import unit.Dp
import java.io.StringReader
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.C_2
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay as H_2
import kotlinx.coroutines.internal.DispatchedContinuation as e_2
import kotlinx.coroutines.CancellableContinuationImpl as l_2
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.lifecycle.x0_2
import org.json.JSONObject
import java.io.IOException

fun JsonScope.optFirstString(json: JSONObject, key: String): String? {
    return if (json.has(key)) {
        // Throws if the value is not an array or the array is empty.
        json.getJSONArray(key).getString(0)
    } else {
        null
    }
}

/**
 * A claimed reusable continuation is reused only when its state resets. Otherwise a new one is
 * built, in mode 2 when uCont is a DispatchedContinuation and in mode 1 when it is not.
 */
fun getOrCreateCancellableContinuation(uCont: Continuation<Any?>): l_2<Any?> {
    if (uCont !is e_2<*>) {
        return l_2(uCont, 1)
    }
    var reusableCancellableContinuation = (uCont as e_2<Any?>).claimReusableCancellableContinuation()
    if (reusableCancellableContinuation == null || !reusableCancellableContinuation.resetStateReusable()) {
        reusableCancellableContinuation = null
    }
    return reusableCancellableContinuation ?: l_2(uCont, 2)
}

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
    val contentColor = rememberUpdatedState(if (enabled) colors.contentColor else colors.disabledContentColor)
    val backgroundColor = rememberUpdatedState(if (enabled) colors.backgroundColor else colors.disabledBackgroundColor)
    val surfaceColor = backgroundColor.value
    // Content colour is passed fully opaque.
    val surfaceContentColor = contentColor.value.withAlpha(1.0f)
    val elevationState = if (elevation == null) {
        null
    } else {
        val interactions = remember { SnapshotStateList<Interaction>() }
        LaunchedEffect(interactionSource) {
            // Press interactions are kept in order. Anything else is removed from the list, and
            // removing an absent entry does nothing.
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction) {
                    interactions.add(interaction)
                } else {
                    interactions.remove(interaction)
                }
            }
        }
        val lastInteraction = interactions.lastOrNull()
        // The order of precedence is disabled, then pressed, then default elevation.
        val target = if (!enabled) {
            elevation.disabledElevation
        } else if (lastInteraction is PressInteraction) {
            elevation.pressedElevation
        } else {
            elevation.defaultElevation
        }
        // The initial target is used only once. Later targets reach the animatable through the
        // effects below.
        val animatable = remember { Animatable(Dp(target), DpVectorConverter) }
        // A disabled button jumps to its elevation without animating.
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

fun paintText(canvas: Canvas, textLayoutResult: TextLayoutResult) {
    val size = textLayoutResult.size
    // size packs the width into the high 32 bits and the height into the low 32 bits.
    val width = (size shr 32).toInt().toFloat()
    val multiParagraph = textLayoutResult.multiParagraph
    val layoutInput = textLayoutResult.layoutInput
    // Clipping happens only when the text overflows its box and the overflow setting equals 1.
    val needClipping = (width < multiParagraph.width || multiParagraph.didExceedMaxLines
            || (size and 0xffffffffL).toInt() < multiParagraph.height)
            && ValueHelpers.sameValue(layoutInput.overflow, 1)
    if (needClipping) {
        val clip = rectOf(Offset.Zero, ValueHelpers.sizeOf(width, (size and 0xffffffffL).toInt()))
        canvas.save()
        canvas.clipRect(clip, 1)
    }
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
    ClickableSurface(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)
}

fun reformatJson(jsonString: JSONObject): String {
    val reader = StringReader(jsonString.toString())
    val element: JsonElement
    try {
        val jsonReader = JsonReader(reader)
        element = x0_2.n(jsonReader)
        // Peek value 10 marks the end of the document.
        if (element !is JsonNull && jsonReader.peek() != 10) {
            throw JsonParseException("Did not consume the entire document.")
        }
    } catch (e: MalformedJsonException) {
        throw JsonParseException(e)
    } catch (e: IOException) {
        throw JsonParseException(e)
    } catch (e: NumberFormatException) {
        throw JsonParseException(e)
    }
    val excluder = Excluder.DEFAULT
    val fieldNamingStrategy: FieldNamingStrategy = FieldNamingPolicy.IDENTITY
    val instanceCreators = HashMap<Any, Any>()
    val factories = ArrayList<Any>()
    val hierarchyFactories = ArrayList<Any>()
    val allFactories = ArrayList<Any>(hierarchyFactories.size + factories.size + 3)
    allFactories.addAll(factories)
    Collections.reverse(allFactories)
    val reversedHierarchyFactories = ArrayList<Any>(hierarchyFactories)
    Collections.reverse(reversedHierarchyFactories)
    allFactories.addAll(reversedHierarchyFactories)
    return Gson(excluder, fieldNamingStrategy, instanceCreators, true, true, 1, allFactories).toJson(element)
}

@Composable
fun <T : Any> rememberSaveableValue(
    vararg inputs: Any?,
    saver: Saver<T, out Any> = autoSaver(),
    init: () -> T
): T {
    // The composite key hash ties the saved entry to this call site's position in the composition.
    val key = currentCompositeKeyHash.toString()
    val registry = LocalSaveableStateRegistry.current
    // Restored state is read only when the remembered value is first created or when inputs
    // change. Otherwise init runs.
    val value = remember(*inputs) {
        var restored: T? = null
        if (registry != null) {
            val saved = registry.consumeRestored(key)
            if (saved != null) {
                restored = saver.restore(saved)
            }
        }
        restored ?: init()
    }
    val saverState = remember { mutableStateOf(saver, NeverEqualPolicy) }
    // The saver is updated on every composition, so the registered provider always saves with the
    // latest one without re-registering. NeverEqualPolicy makes every assignment a write.
    saverState.value = saver
    if (registry != null) {
        // The provider is re-registered whenever registry, key or value changes, and it is
        // unregistered when this leaves the composition.
        DisposableEffect(registry, key, value) {
            val entry = registry.registerProvider(key) { saverState.value.save(value) }
            onDispose {
                entry.unregister()
            }
        }
    }
    return value
}

suspend fun delayMillis(timeMillis: Long) {
    // A zero or negative delay returns at once without suspending.
    if (timeMillis <= 0L) {
        return
    }
    return suspendCancellableCoroutine { continuation ->
        if (timeMillis < Long.MAX_VALUE) {
            // Falls back to DefaultDelay when the interceptor is not a Delay.
            val delay = continuation.context[ContinuationInterceptor] as? H_2
            (delay ?: DefaultDelay).scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

