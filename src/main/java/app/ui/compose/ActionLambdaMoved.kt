/*
 * Holds the captured values of a text-field lambda in five untyped fields, and invoke casts them
 * by kind: kind 0 reacts to the field's new layout coordinates, kind 1 draws the cursor over the
 * content, and kind 2 adds a popup window. Kinds 0 and 1 share the StateValue in state. Kind 0
 * writes the coordinates into it, and kind 1 reads its layout result to place the cursor. Any
 * other kind returns null.
 */
package app.ui.compose

import animation.AnimatedValue
import draw.DrawScope
import drawing.BlendModes
import geometry.Bounds
import geometry.SizeMath
import graphics.StrokeBrush
import handles.HandleVisibility
import input.FieldValue
import input.IdentityOffsetTranslator
import input.InputService
import input.OffsetTranslator
import io.sentry.hints.i_2
import layout.LayoutCoordinates
import points.Points
import popup.PopupOptions
import popup.PopupWindowView
import runtime.EffectScope
import selection.SelectionController
import unit.Direction

// Kinds 0 to 2 of ActionLambda (text-field coordinates, cursor drawing, popup attach), moved here
// verbatim: they need the text-field and popup internals of the UI library, which no served package exposes.
class ActionLambdaMoved(
    private val target: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val param: Any?,
    private val callback: Any?,
    private val kind: Int
) {
    /**
     * Builds a kind 1 (cursor drawing) instance. The arguments come in a different order from the
     * primary fields: target gets the animated opacity, callback the offset translator, param the
     * field value, state the StateValue and extra the brush.
     */
    constructor(target: AnimatedValue, callback: OffsetTranslator, param: FieldValue, state: StateValue, extra: StrokeBrush) :
        this(target, state, extra, param, callback, 1)

    fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val it = value as LayoutCoordinates
                // Only with an input service does this update the editor, refresh the toolbar and
                // handles, and pass the new position on. The inner coordinates further down are
                // set either way.
                if ((target as InputService?) != null) {
                    val entry = state as StateValue
                    entry.editor = it
                    // While the field is enabled, flag chooses whether the toolbar is shown or
                    // hidden. Each handle's visibility is then recomputed from the controller's
                    // visible bounds.
                    if ((entry.enabled.value as Boolean)) {
                        if (entry.flag) {
                            (extra as SelectionController).showToolbar()
                        } else {
                            (extra as SelectionController).hideToolbar()
                        }
                        val manager = extra as SelectionController
                        entry.startHandleVisible.value = HandleVisibility.isInVisibleBound(manager, true)
                        entry.endHandleVisible.value = HandleVisibility.isInVisibleBound(manager, false)
                    }
                    val holder = entry.layoutResult
                    if (holder != null) {
                        val fieldValue = param as FieldValue
                        val mapping = callback as OffsetTranslator
                        val session = entry.inputSession
                        // i_2.e is called only when both a layout result and an input session
                        // exist.
                        if (session != null) {
                            i_2.e(fieldValue, entry.delegate, holder.layoutResult, it, session, entry.hasFocus(), mapping)
                        }
                    }
                }
                val holder = (state as StateValue).layoutResult
                if (holder != null) {
                    holder.innerCoordinates = it
                }
                return Unit
            }
            1 -> {
                val scope = value as DrawScope
                scope.drawContent()
                // The opacity is clamped to 0..1. At exactly 0 only the content is drawn, with no
                // cursor.
                val opacity = ((target as AnimatedValue).value as Number).toFloat().coerceIn(0f, 1f)
                if (opacity != 0f) {
                    val mapping = callback as OffsetTranslator
                    val selection = (param as FieldValue).selection
                    // start of the packed selection range
                    val cursorOffset = (selection shr 32).toInt()
                    mapping as IdentityOffsetTranslator
                    val holder = (state as StateValue).layoutResult
                    var cursorRect: Bounds? = null
                    if (holder != null) {
                        val layout = holder.layoutResult
                        if (layout != null) {
                            cursorRect = layout.cursorRect(cursorOffset)
                        }
                    }
                    // With no layout result yet, the zero rectangle gives a line of no length near
                    // the left edge.
                    if (cursorRect == null) {
                        cursorRect = Bounds(0f, 0f, 0f, 0f)
                    }
                    val strokeWidth = scope.toPx(CursorMetrics.width)
                    val half = strokeWidth / 2
                    // keep the cursor line inside the drawing area
                    var x = cursorRect.left + half
                    val limit = SizeMath.width(scope.drawContext.size) - half
                    // The line is kept inside the right edge. For example, with a 2px stroke in a
                    // 100px wide area and a cursor at left 99.5, x is 100.5 and gets clamped to
                    // 99.
                    if (x > limit) {
                        x = limit
                    }
                    val lineStart = Points.of(x, cursorRect.top)
                    val lineEnd = Points.of(x, cursorRect.bottom)
                    val brush = extra as StrokeBrush
                    scope.drawLine(brush, lineStart, lineEnd, strokeWidth, 0, opacity, null, BlendModes.standard)
                }
                return Unit
            }
            2 -> {
                value as EffectScope
                val view = target as PopupWindowView
                val params = view.params
                view.windowManager.addView(view, params)
                view.update(state as () -> Unit, extra as PopupOptions, param as String, callback as Direction)
                // The returned DisposeLambda holds the added view, as the result of the effect.
                return DisposeLambda(5, view)
            }
        }
        return null
    }
}
