/*
 * Packs many unrelated one-argument callbacks into one class: invoke switches on the integer kind,
 * casts both the argument and captured to the types that kind expects, then either computes a
 * value or mutates the captured object. Several kinds delegate to helper methods that switch on
 * kind a second time, so a kind must be routed consistently in both places. Any kind that invoke
 * does not match falls through to a ride-id comparison. For such a kind the call returns a Boolean
 * or fails with a ClassCastException, not an error naming the kind.
 */
package app.compose2

import app.address.AddressResult
import app.await.AwaitingHandler
import app.calendar.MonthCalendar
import app.callbacks.ResistanceConfig
import app.callbacks.SwipeOffsetState
import app.callbacks.SwipeProgressState
import app.canvas.DrawingScope
import app.channels.SignalChannel
import app.channels.SignalSink
import app.colorspace.ColorSpaceModel
import app.colorspace.ColorSpaces
import app.compose.layer.ColorValue
import app.decoration.DividerDecoration
import app.draw.DrawNode
import app.effects.EffectTarget
import app.flow.AnimatedTransitionScope
import app.flow.ColorVector
import app.flow.TransitionSpec
import app.frame.ActionButtonCreator
import app.frame.DisposableEffectResult
import app.frame.FrameObserver
import app.geometry.OffsetPacking
import app.history.adapter.HistoryAdapter
import app.history.listener.HistoryListener
import app.home.ui.HomeFragment
import app.locale.LocaleFormat
import app.logging.Logger
import app.observers.StateObserver
import app.resources.DrawableLoader
import app.rides.RideItem
import app.scroll.ScrollPositionState
import app.semantics.SemanticsConfig
import app.semantics.SemanticsHolder
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.semantics.put
import app.frame.update
import app.text.RichText
import app.translations.TranslationsRegistry
import app.ui.compose.DisposeAction
import app.ui.compose.DragState
import app.unit.IntOffsetValue
import app.util.hide
import app.util.needsItemDivider
import app.util.show
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity
import java.util.ArrayList
import java.util.concurrent.FutureTask
import kotlin.math.pow
import kotlin.math.roundToInt

// Shared single-argument callback; [kind] selects the behaviour applied to [captured].
class DispatchingLambda(
    val kind: Int,
    val captured: Any?
) : Function1<Any?, Any?> {

    /**
     * Applies a scroll or drag delta and returns how much of it was used. Kind 3 treats captured
     * as a scroll position; every other kind treats it as a drag offset.
     */
    fun consumeDelta(delta: Float): Float {
        return when (kind) {
            3 -> {
                // Clamps the scroll position and keeps the fractional remainder for the next delta.
                val scroll = captured as ScrollPositionState
                // Example: value 10, accumulator 0.3, delta 5.4 and max 12 give absolute 15.7,
                // clamped to 12, so 2 is consumed and the accumulator becomes 0. With max 100, 5.7
                // is consumed, the value advances by 6 and -0.3 is carried.
                val absolute = scroll.currentValue() + delta + scroll.accumulator
                val newValue = absolute.coerceIn(0.0f, (scroll.maxValueState.value as Number).toInt().toFloat())
                val changed = absolute != newValue
                val consumed = newValue - scroll.currentValue()
                val consumedInt = consumed.roundToInt()
                scroll.valueState.update(scroll.currentValue() + consumedInt)
                scroll.accumulator = consumed - consumedInt
                // When clamping happened, only the consumed part is reported, so the caller sees
                // the rest as unconsumed. Otherwise the full delta is reported, even though the
                // accumulator was folded into the move.
                if (changed) consumed else delta
            }

            else -> {
                val drag = captured as DragState
                var consumed = delta
                val next = drag.currentOffset() + delta
                val maxOffset = drag.maxOffsetState
                // Example: offset 80, max 100 and delta 30 give next 110, so only 20 is consumed.
                // Offset 10 with delta -25 consumes -10, which leaves the offset at 0.
                if (next > (maxOffset.value as Number).toFloat()) {
                    consumed = (maxOffset.value as Number).toFloat() - drag.currentOffset()
                } else if (next < 0.0f) {
                    consumed = -drag.currentOffset()
                }
                drag.offsetState.update(drag.currentOffset() + consumed)
                consumed
            }
        }
    }

    /**
     * Only kinds 8 and 17 are valid here; any other kind throws, so no other kind may be routed to
     * this method.
     */
    fun onDisposableEffect(scope: ActionButtonCreator): DisposableEffectResult {
        return when (kind) {
            // Each kind maps to its own fixed DisposeAction code.
            8 -> DisposeAction(0, captured as EffectTarget)
            17 -> DisposeAction(2, captured as FrameObserver)
            else -> throw IllegalStateException("kind " + kind)
        }
    }

    /**
     * Picks the animation spec for the current visibility change, which is either entering
     * (pre-enter to visible) or exiting (visible to post-exit).
     */
    fun transitionSpec(scope: AnimatedTransitionScope): TransitionSpec {
        val postExit = UserProfileCreator.PostExit
        val visible = UserProfileCreator.Visible
        val preEnter = UserProfileCreator.PreEnter
        return when (kind) {
            1 -> {
                // For kind 1, the owner's enter or exit record supplies the spec. A missing
                // record, or a transition that is neither entering nor exiting, falls back to
                // Booking.fallbackSpec.
                var orNull: TransitionSpec? = null
                if (scope.isTransitioningTo(preEnter, visible)) {
                    val value = (captured as Owner).enterState.value as ContactRecord?
                    if (value != null) {
                        orNull = value.spec
                    }
                } else if (scope.isTransitioningTo(visible, postExit)) {
                    val value = (captured as Owner).exitState.value as ContactRecord?
                    if (value != null) {
                        orNull = value.spec
                    }
                } else {
                    orNull = Booking.fallbackSpec
                }
                orNull ?: Booking.fallbackSpec
            }

            else -> {
                // Other kinds still read the enter or exit state for the matching direction, but
                // always return Booking.springSpec whatever the transition.
                if (scope.isTransitioningTo(preEnter, visible)) {
                    androidx.activity.e_2.y((captured as VisibilityHolder).enterState.value)
                } else if (scope.isTransitioningTo(visible, postExit)) {
                    androidx.activity.e_2.y((captured as VisibilityHolder).exitState.value)
                }
                Booking.springSpec
            }
        }
    }

    /**
     * Copies the month padding and margins configured on the calendar view onto the month root.
     * Its layout params are replaced by a fresh margin params object each call.
     */
    fun styleMonth(root: ViewGroup) {
        val calendar = captured as MonthCalendar
        root.setPaddingRelative(calendar.calendarView.monthPaddingStart, calendar.calendarView.monthPaddingTop, calendar.calendarView.monthPaddingEnd, calendar.calendarView.monthPaddingBottom)
        val layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        layoutParams.bottomMargin = calendar.calendarView.monthMarginBottom
        layoutParams.topMargin = calendar.calendarView.monthMarginTop
        layoutParams.marginStart = calendar.calendarView.monthMarginStart
        layoutParams.marginEnd = calendar.calendarView.monthMarginEnd
        root.setLayoutParams(layoutParams)
    }

    /**
     * Kind 13 records value against the observer's current scope, but only while the observer is
     * not paused. Other kinds ignore value and emit Unit on the captured channel.
     */
    fun handle(value: Any) {
        when (kind) {
            13 -> {
                val observer = captured as StateObserver
                if (!observer.isPaused) {
                    // The map and its scope are read under observer.lock and asserted non-null, so
                    // this path throws if it is called while no scope is current.
                    synchronized(observer.lock) {
                        val current = observer.currentMap!!
                        val scope = current.currentScope!!
                        current.scopeMap.add(value, scope)
                    }
                }
            }

            else -> ((captured as SignalSink) as SignalChannel).emit(Unit)
        }
    }

    /**
     * Kind 7 stores the captured text as a one-element list under the text key. Other kinds hand
     * the captured holder's property to SemanticsSetters.
     */
    fun applySemantics(receiver: SemanticsReceiver) {
        when (kind) {
            7 -> {
                val text = captured as RichText
                (receiver as SemanticsConfig).put(SemanticsKeys.textKey, listOf(text))
            }

            else -> SemanticsSetters.applyProperty(receiver, (captured as SemanticsHolder).property)
        }
    }

    /**
     * Kinds that produce nothing return Unit, so every branch yields a value.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Each colour component is cubed and combined through the rows of
            // ColorTransform.matrix. The results are clamped to [-2, 2] and, with alpha clamped to
            // [0, 1], passed with ColorSpaces.inputSpace to ColorValue.convert targeting the
            // captured colour space.
            0 -> {
                val it = p1 as ColorVector
                val cubedX = it.x.toDouble().pow(3.0).toFloat()
                val cubedY = it.y.toDouble().pow(3.0).toFloat()
                val cubedZ = it.z.toDouble().pow(3.0).toFloat()
                val matrix = ColorTransform.matrix
                val first = ColorTransform.rowProduct(0, cubedX, cubedY, cubedZ, matrix)
                val second = ColorTransform.rowProduct(1, cubedX, cubedY, cubedZ, matrix)
                val third = ColorTransform.rowProduct(2, cubedX, cubedY, cubedZ, matrix)
                val alpha = it.alpha.coerceIn(0.0f, 1.0f)
                val converted = ColorValue.convert(kotlinx.coroutines.C_2.b(first.coerceIn(-2.0f, 2.0f), second.coerceIn(-2.0f, 2.0f), third.coerceIn(-2.0f, 2.0f), alpha, ColorSpaces.inputSpace), captured as ColorSpaceModel)
                ColorValue(converted)
            }

            // Kinds 1 and 2 share transitionSpec, which chooses its source by kind.
            1 -> transitionSpec(p1 as AnimatedTransitionScope)
            2 -> transitionSpec(p1 as AnimatedTransitionScope)
            // Kinds 3 and 9 share consumeDelta: kind 3 captures a scroll position, kind 9 a drag
            // state.
            3 -> consumeDelta((p1 as Number).toFloat())
            7 -> {
                applySemantics(p1 as SemanticsReceiver)
                Unit
            }

            8 -> onDisposableEffect(p1 as ActionButtonCreator)
            9 -> consumeDelta((p1 as Number).toFloat())
            11 -> {
                // Ignores the argument and packs the swipe animation's offset, rounded to an Int,
                // with zero as the second component.
                IntOffsetValue(OffsetPacking.pack(((captured as SwipeOffsetState).animation.offsetState.value as Number).toFloat().roundToInt(), 0))
            }

            // Adds the delta to the running absolute offset. The value clamped to [minBound,
            // maxBound] becomes the visible offset, and the excess beyond the bounds becomes the
            // overflow. Example: absolute 90, delta 20 and bounds 0..100 give offset 100, overflow
            // 10 and absolute 110.
            12 -> {
                val contrast = (p1 as Number).toFloat()
                val state = captured as SwipeProgressState
                val upsample = contrast + (state.absoluteOffset.value as Number).toFloat()
                val finalizeSuggestion = upsample.coerceIn(state.minBound, state.maxBound)
                state.resistanceState.value as ResistanceConfig?
                val sharpen = finalizeSuggestion + 0.0f
                val coerceing = upsample - finalizeSuggestion
                state.offsetState.update(sharpen)
                state.overflowState.update(coerceing)
                state.absoluteOffset.update(upsample)
                Unit
            }

            13 -> {
                // Kinds 13 and 22 both route to handle, and the argument must be non-null.
                handle(p1!!)
                Unit
            }

            16 -> {
                // Draws into the given scope through the captured node's draw handler.
                val it = p1 as DrawingScope
                (captured as DrawNode).drawHandler.draw(it)
                Unit
            }

            17 -> onDisposableEffect(p1 as ActionButtonCreator)
            18 -> {
                // Cancels any pending continuation with the given cause, which may be null, then
                // clears it. A repeated call therefore only clears an already-null field.
                val it = p1 as Throwable?
                val handler = captured as AwaitingHandler
                val continuation = handler.continuation
                if (continuation != null) {
                    (continuation as kotlinx.coroutines.CancellableContinuation<*>).cancel(it)
                }
                handler.continuation = null
                Unit
            }

            22 -> {
                handle(p1!!)
                Unit
            }

            23 -> {
                applySemantics(p1 as SemanticsReceiver)
                Unit
            }

            24 -> {
                styleMonth(p1 as ViewGroup)
                Unit
            }

            // Ignores the argument and cancels the captured task, interrupting it if it is already
            // running.
            25 -> {
                (captured as FutureTask<*>).cancel(true)
                Unit
            }

            // Only a true argument triggers work. With no registry instance, an error is logged;
            // otherwise the stored version for the locale hash is compared with the current
            // entry's version, and an update loads only when they differ.
            26 -> {
                if (p1 as Boolean) {
                    val client = TranslationsRegistry.instance
                    if (client == null) {
                        Logger.error("Phrase has not been initialized")
                    }
                    if (client != null) {
                        val localeConfig = client.localeConfig
                        val localeHash = localeConfig.hash()
                        val cacheStore = client.cacheStore
                        val stored = cacheStore.preferences.getString(localeHash, null)
                        val entry = TranslationsRegistry.currentEntry
                        // A null stored value equals a null or absent entry version, so having
                        // neither counts as no pending update.
                        if (stored == (entry?.version as String?)) {
                            Logger.log(4, "No pending updates available for: " + LocaleFormat.describe(localeConfig), null)
                        } else {
                            Logger.log(4, "Loading pending update for: " + LocaleFormat.describe(localeConfig), null)
                            client.loadUpdate(localeConfig)
                        }
                    }
                }
                Unit
            }

            27 -> {
                // A found address is applied through selectPlace only when isFromPosition is set,
                // and the activity finishes either way. A null result keeps the activity open and
                // shows a long toast.
                val it = p1 as AddressResult?
                if (it != null) {
                    val v = captured as SearchAutocompleteActivity
                    if (v.isFromPosition != null) {
                        SearchAutocompleteActivity.selectPlace(v, it)
                    }
                    v.finish()
                } else {
                    Toast.makeText((captured as SearchAutocompleteActivity), "Adresse introuvable", Toast.LENGTH_LONG).show()
                }
                Unit
            }

            28 -> {
                // Fills or hides the home sheet's history section from the ride list. Nothing
                // happens while mHomeBottomSheet is unset or the section is null.
                val it = p1 as ArrayList<*>
                val v = captured as HomeFragment
                if (v.mHomeBottomSheet != null) {
                    val homeBottomSheet = v.mHomeBottomSheet ?: throw UninitializedPropertyAccessException("lateinit property mHomeBottomSheet has not been initialized")
                    // A non-empty list shows both layouts and attaches a vertical list with a new
                    // adapter. It adds a divider when the list needs one, hides the progress bar
                    // and marks history as shown before changing the sheet's height and state.
                    if (!it.isEmpty()) {
                        val section = homeBottomSheet.historySection
                        if (section != null) {
                            section.g = it
                            (section.e as View).findViewById<ConstraintLayout>(2131296534).show()
                            (section.e as View).findViewById<ConstraintLayout>(2131296533).show()
                            (section.e as View).findViewById<RecyclerView>(2131297353).setLayoutManager(LinearLayoutManager(section.b as Context))
                            val view = (section.e as View).findViewById<RecyclerView>(2131297353)
                            view.setAdapter(HistoryAdapter(section.b as Context, it, section.d as HistoryListener))
                            if (it.needsItemDivider()) {
                                // The drawable is asserted non-null, so a failed load throws here.
                                val drawable = DrawableLoader.load(section.b as Context, 2131165365)!!
                                (section.e as View).findViewById<RecyclerView>(2131297353).addItemDecoration(DividerDecoration(drawable))
                            }
                            (section.e as View).findViewById<ProgressBar>(2131297339).hide()
                            homeBottomSheet.isHistoryShown = true
                            homeBottomSheet.sheetView.getLayoutParams().height = -1
                            homeBottomSheet.behavior().setState(6)
                        }
                    } else {
                        // An empty list hides both layouts but leaves isHistoryShown and the sheet
                        // itself untouched.
                        val section = homeBottomSheet.historySection
                        if (section != null) {
                            (section.e as View).findViewById<ConstraintLayout>(2131296533).hide()
                            (section.e as View).findViewById<ConstraintLayout>(2131296534).hide()
                        }
                    }
                }
                Unit
            }

            else -> {
                // Every remaining kind is a match test: it returns true when the argument ride and
                // the captured ride share an id.
                val it = p1 as RideItem
                it.id == (captured as RideItem).id
            }
        }
    }
}
