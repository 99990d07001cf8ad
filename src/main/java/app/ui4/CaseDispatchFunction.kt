/*
 * Bundles many small callbacks into one function class: each instance captures two values, first
 * and second, and caseId picks which body invoke runs and what those values are cast to. invoke
 * either handles a case inline or hands the argument to a helper method, and every helper switches
 * on caseId again. The routing in invoke therefore fixes which ids each helper can see, and a
 * helper's else branch stands for the remaining id routed to it, so renumbering a case means
 * changing both switches. A captured value or argument of the wrong type fails with a cast
 * exception only when that case runs.
 */
package app.ui4

import android.os.Handler
import android.widget.EditText
import android.widget.TextView
import anim.AnimationProgress
import collection.ObjectIterable
import core.AppContext
import app.runtime.BaseDialog
import app.runtime.DispatchRunnable
import draw.DrawingScope
import drawing.Compose
import effects.EffectHolder
import effects.EffectValue
import events.EventUtil
import gesture.FlowFilter
import gesture.FlowSink
import graphics.Layer
import graphics.LayerHolder
import graphics.PaintBrush
import graphics.ShapeOutline
import app.resources.AppUtils
import app.home.ui.HomeFragment
import input.FlowEvent
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity
import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher
import io.sentry.b1_2
import layout.ContentScope
import layout.PlaceableItem
import app.functions.Callback
import app.model.ApiResponse
import app.model.Booking
import app.model.DiscountValue
import app.model.PromoOffer
import app.model.Trip
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.cache.bridge.Place
import app.cache.bridge.PlaceSource
import remember.Remembered
import runtime.AwaitLatch
import runtime.CompositionRunner
import runtime.FlowState
import runtime.FrameClock
import runtime.FrameWaiter
import app.frame.MutableBooleanState
import app.frame.update
import app.frame.NodeApplier
import runtime.OwnerRef
import scroll.Anchor
import scroll.ScrollListener
import scroll.Scroller
import semantics.LabeledAction
import semantics.Semantics
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsStore
import app.account3.Analytics
import sheet.Sheet
import snapshots.TrackedState
import text.ComposeApp
import app.textinput.TextEditState
import app.util.allAreMatchingItems
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Function object holding several bodies; [caseId] selects the one that runs.
 */
class CaseDispatchFunction(val first: Any?, val caseId: Int, val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /** A response handler that passes what it gets to [callback]. */
    constructor(caseId: Int, callback: (Any?) -> Any?) : this(null, caseId, callback)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                drawContent(p1 as DrawingScope)
                return Unit
            }
            1 -> {
                drawContent(p1 as DrawingScope)
                return Unit
            }
            3 -> {
                // Returns the part of the delta that the scroller did not report as consumed; if
                // the adjusted dispatch result is 4, a delta of 10 gives back 6.
                val delta = (p1 as Number).toFloat()
                val scroller = first as Scroller
                return delta - scroller.adjust(scroller.dispatch(second as Anchor, scroller.adjust(delta), 2))
            }
            4 -> {
                onInput(p1 as TextEditState)
                return Unit
            }
            5 -> {
                onInput(p1 as TextEditState)
                return Unit
            }
            6 -> {
                onSelection(p1 as List<*>)
                return Unit
            }
            7 -> {
                val event = p1 as FlowEvent
                // The event is marked handled and consumed only when the sink accepts its data
                // under the filter; otherwise it passes on unchanged.
                if ((first as FlowSink).accepts(event.data, second as FlowFilter)) {
                    EventUtil.markHandled(event)
                    EventUtil.markConsumed(event)
                }
                return Unit
            }
            8 -> {
                val semantics = p1 as Semantics
                SemanticsHelper.setDescription(semantics, first as String)
                val callback = second as () -> Any?
                val step = CallbackStep(callback, 3)
                val key = SemanticsKeys.onAction
                val action = LabeledAction(null, step)
                (semantics as SemanticsStore).set(key, action)
                return Unit
            }
            9 -> {
                val scope = p1 as AnimationProgress
                val listener = first as ScrollListener
                // The listener receives the change since the last reading kept in the shared ref,
                // which is then updated; with the ref at 0, readings of 12 and then 20 report 12
                // and then 8.
                val value = (scope.current() as Number).toFloat()
                val ref = second as Ref.FloatRef
                listener.onScroll(value - ref.element)
                ref.element = (scope.current() as Number).toFloat()
                return Unit
            }
            10 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            11 -> {
                onValueRead(p1 as Any)
                return Unit
            }
            12 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            13 -> {
                onComplete(p1 as Throwable?)
                return Unit
            }
            14 -> {
                onValueRead(p1 as Any)
                return Unit
            }
            15 -> {
                val remembered = p1 as Remembered
                val state = first as MutableBooleanState
                // Only a differing value updates the state and notifies the callback, so repeating
                // the current value does nothing.
                if (state.value != remembered) {
                    state.update(remembered)
                    (second as (Any?) -> Any?).invoke(remembered)
                }
                return Unit
            }
            16 -> {
                layoutContent(p1 as ContentScope)
                return Unit
            }
            17 -> {
                layoutContent(p1 as ContentScope)
                return Unit
            }
            21 -> {
                val holder = first as EffectHolder
                // The value is stored before refresh so the refresh sees it; a new Owner is
                // returned as the result.
                holder.effectValue = second as EffectValue
                holder.refresh()
                return Owner()
            }
            22 -> {
                // toInt truncates, so 2.7 becomes 2; the same trip object, now updated, is handed
                // to the callback.
                val selectedVal = (p1 as Number).toInt()
                (first as Trip).selectedValue = selectedVal
                (second as (Any?) -> Any?).invoke(first as Trip)
                return Unit
            }
            23 -> {
                // getDouble throws JSONException for a missing or non-numeric key; the fields are
                // assigned one by one before the breakdown is read, so a failure part way leaves
                // the booking partly updated and the callback never runs.
                val jsonResponse = p1 as JSONObject
                (first as Booking).initialPrice = jsonResponse.getDouble("initial_price")
                (first as Booking).initialUnitPrice = jsonResponse.getDouble("initial_unit_price")
                (first as Booking).price = jsonResponse.getDouble("price")
                (first as Booking).promoCodeDiscountPrice = jsonResponse.getDouble("promo_code_discount_price")
                // promo_code is optional: when it is absent or not an object, the booking's
                // existing promo code is left as it was.
                if (jsonResponse.optJSONObject("promo_code") != null) {
                    (first as Booking).promoCode = PromoOffer(jsonResponse.optJSONObject("promo_code"))
                }
                // price_breakdown is required; each element becomes a DiscountValue in array
                // order, and an empty array gives an empty list.
                val jsonPriceBreakDownArray = jsonResponse.getJSONArray("price_breakdown")
                val listPriceBreakDown: MutableList<DiscountValue> = ArrayList()
                for (j in 0 until jsonPriceBreakDownArray.length()) {
                    val jsonPriceBreakDown = jsonPriceBreakDownArray.getJSONObject(j)
                    listPriceBreakDown.add(DiscountValue(jsonPriceBreakDown))
                }
                (second as (Any?, Any?) -> Any?).invoke(first as Booking, listPriceBreakDown)
                return Unit
            }
            24 -> {
                invoke(p1 as String)
                return Unit
            }
            25 -> {
                invoke(p1 as String)
                return Unit
            }
            26 -> {
                val place = p1 as Place?
                if (place != null) {
                    val activity = first as SearchAutocompleteActivity
                    val previous = second as Place
                    // The text shown comes from the captured place, the icon from the selected one
                    val suggestionText = when (previous.type().ordinal) {
                        0 -> previous.getName()
                        1, 2 -> previous.details().label
                        3, 4 -> previous.getName()
                        5 -> previous.details().label
                        else -> throw NoWhenBranchMatchedException()
                    }
                    (activity.findCachedView(R.id.searchInput) as EditText).setText(suggestionText, TextView.BufferType.EDITABLE)
                    // When isFromPosition is null the icon is null and setInputIcon is skipped;
                    // source ordinal 5 gets one fixed icon whatever isFromPosition holds.
                    val iconId: Int? = when (place.type().ordinal) {
                        0 -> activity.isFromPosition?.let { if (it) 2131166022 else 2131166021 }
                        1, 2, 3, 4 -> activity.isFromPosition?.let { if (it) 2131165372 else 2131165371 }
                        5 -> 2131165711
                        else -> throw NoWhenBranchMatchedException()
                    }
                    iconId?.let { activity.setInputIcon(it) }

                    // Geolocation places are never written to the history.
                    if (place.type() != PlaceSource.GEOLOCATION) {
                        val historyPlacesString: String? =
                            AppContext.preferences().prefs.getString("history_suggestions", null)
                        var historyPlacesArray: JSONArray? = null
                        if (historyPlacesString != null) {
                            try {
                                historyPlacesArray = JSONArray(historyPlacesString)
                            } catch (e: JSONException) {
                                // Unreadable history is replaced below
                            }
                        }
                        if (historyPlacesArray != null) {
                            for (j in 0 until historyPlacesArray.length()) {
                                // Entries are matched by their JSON text, so a place already in
                                // the history is removed and re-added at the end, leaving one copy
                                // that counts as the newest.
                                if (place.toJson().toString() == historyPlacesArray.getJSONObject(j).toString()) {
                                    historyPlacesArray.remove(j)
                                    break
                                }
                            }
                            // With five stored entries, a new place makes six and the first is
                            // dropped, back to five; a re-selected place leaves the length
                            // unchanged.
                            historyPlacesArray.put(place.toJson())
                            // Keep at most five entries, dropping the oldest
                            if (historyPlacesArray.length() > 5) {
                                historyPlacesArray.remove(0)
                            }
                            AppContext.preferences().prefs.edit()
                                .putString("history_suggestions", historyPlacesArray.toString())
                                .apply()
                        } else {
                            // The new history holds just this place, discarding whatever text was
                            // stored before.
                            val jsonSuggestionList = JSONArray()
                            jsonSuggestionList.put(place.toJson())
                            AppContext.preferences().prefs.edit()
                                .putString("history_suggestions", jsonSuggestionList.toString())
                                .apply()
                        }
                    }
                    SearchAutocompleteActivity.selectPlace(activity, place)
                }
                // A null selection skips the input, icon and history updates and calls
                // initFromIntent instead.
                if (place == null) {
                    (first as SearchAutocompleteActivity).initFromIntent()
                }
                return Unit
            }
            27 -> {
                onResults(p1 as HashMap<*, *>)
                return Unit
            }
            28 -> {
                // Built with a callback alone: the response goes to it unchanged.
                if (first == null) return (second as (Any?) -> Any?).invoke(p1)
                onSelection(p1 as List<*>)
                return Unit
            }
            else -> {
                onResults(p1 as HashMap<*, *>)
                return Unit
            }
        }
    }

    /**
     * Case 24 posts a DispatchRunnable, built from the callback, case 7 and the string, to the
     * handler, so nothing runs inside this call; case 25 ignores the string and invokes the
     * callback with null at once.
     */
    fun invoke(s: String) {
        when (caseId) {
            24 -> {
                (first as Handler).post(DispatchRunnable(second as (Any?) -> Any?, 7, s))
                return
            }
            else -> {
                (second as (Any?) -> Any?).invoke(null)
                return
            }
        }
    }

    /**
     * Places the captured item at offset 0, 0; case 16 passes a Layer's value there and case 17 a
     * LayerHolder's offset, both read at placement time.
     */
    fun layoutContent(scope: ContentScope) {
        when (caseId) {
            16 -> {
                ContentScope.place(scope, first as PlaceableItem, 0, 0, (second as Layer).value, 4)
                Unit
            }
            else -> {
                ContentScope.place(scope, first as PlaceableItem, 0, 0, (second as LayerHolder).offset, 4)
                Unit
            }
        }
    }

    fun drawContent(drawScope: DrawingScope) {
        when (caseId) {
            0 -> {
                drawScope.drawContent()
                androidx.activity.e_2.y(first)
                throw NullPointerException()
            }
            else -> {
                // Content is drawn first, so the outline with the captured brush is painted on top
                // of it.
                drawScope.drawContent()
                Compose.drawBrush(drawScope, first as ShapeOutline,
                    second as PaintBrush, 0.0f, null, 60)
                Unit
            }
        }
    }

    /**
     * Case 11 guards a derived state's calculation: reading the state being calculated throws, and
     * each tracked state read is collected into the shared set, where repeats collapse into one
     * entry.
     */
    fun onValueRead(value: Any) {
        when (caseId) {
            11 -> {
                if (value === first) {
                    throw IllegalStateException(
                        "A derived state cannot calculation cannot read itself")
                }
                if (value is TrackedState) {
                    (second as HashSet<Any>).add(value)
                }
                return
            }
            else -> {
                (first as NodeApplier).onValue(value)
                // Case 14 passes every value to the applier and also records it in the iterable
                // when one was captured; a null iterable just skips that step.
                val measurable = second as ObjectIterable?
                if (measurable != null) {
                    measurable.add(value)
                }
                return
            }
        }
    }

    /**
     * Receives a completion cause, possibly null; cases 10 and 12 drop the captured waiter from
     * the owner's awaiters list under that owner's lock, and the remaining case shuts the runner
     * down.
     */
    fun onComplete(cause: Throwable?) {
        when (caseId) {
            10 -> {
                val frameClock = first as FrameClock
                val lock = frameClock.lock
                val awaiterRef = second as Ref.ObjectRef<*>
                synchronized(lock, {
                    val awaiter = awaiterRef.element
                    if (awaiter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("awaiter")
                        throw NullPointerException()
                    }
                    frameClock.awaiters.remove(awaiter as FrameWaiter)
                    Unit
                })
                return
            }
            12 -> {
                val latch = first as AwaitLatch
                val lock = latch.lock
                val element = second
                synchronized(lock, {
                    (latch.awaiters as MutableList<Any?>).remove(element)
                    Unit
                })
                return
            }
            else -> {
                val runner = first as CompositionRunner
                val lock = runner.lock
                val error = second as Throwable?
                synchronized(lock, {
                    // The captured error becomes the close cause and the incoming cause is
                    // attached as suppressed unless it is a cancellation; an IOException error
                    // with an IllegalStateException cause gives the IOException carrying the
                    // other, while a null error leaves no close cause at all.
                    var closeCause = error
                    val jobCause = cause
                    if (closeCause == null) {
                        closeCause = null
                    } else if (jobCause != null) {
                        var suppressed: Throwable? = jobCause
                        if (suppressed is CancellationException) {
                            suppressed = null
                        }
                        if (suppressed != null) {
                            closeCause.addSuppressed(suppressed)
                        }
                    }
                    // The cause is stored before the state turns ShutDown, both inside the lock,
                    // so a reader holding the same lock that sees ShutDown also sees the cause.
                    runner.closeCause = closeCause
                    runner.state.set(FlowState.ShutDown)
                    Unit
                })
                return
            }
        }
    }

    fun onResults(results: HashMap<*, *>) {
        when (caseId) {
            27 -> {
                (first as BaseDialog).dismiss()
                val valuesList = results.values
                val selectiveMessages = valuesList.toList()
                val apiResponseList = selectiveMessages.filterIsInstance<ApiResponse>()
                // Any ApiResponse among the values counts as an error; only the first one's
                // message is shown, and only while the fragment still has an activity.
                if (apiResponseList.isNotEmpty()) {
                    if ((second as HomeFragment).getActivity() != null) {
                        val activity = (second as HomeFragment).requireActivity()
                        val errorResults = apiResponseList.first()
                        AppUtils.showErrorDialog(activity, errorResults.message, null,
                            (second as HomeFragment).getString(R.string.ACTION_OK), null, null)
                    }
                }
                // Each equipment's seat categories: the territory's (named by its extras) that the
                // equipment's categories reply lists.
                val categories = app.core4.TerritoryManager.currentTerritory.territoryConfig.items
                for ((equipment, reply) in results) {
                    // Replies that are not JSON objects or lack a results array are skipped, and
                    // optInt yields 0 for a missing id; results ids 2 and 5 against categories 1,
                    // 2 and 3 give rates holding only category 2.
                    val listed = (reply as? JSONObject)?.optJSONArray("results") ?: continue
                    (equipment as app.model.ShippingOption).rates = categories.filter { category ->
                        (0 until listed.length()).any { listed.getJSONObject(it).optInt("id") == category.id } }
                }
                // The result keys go to applyKeys only when allAreMatchingItems returns false for
                // the values.
                if (!allAreMatchingItems(results.values.toList())) {
                    Analytics.getInstance().options.applyKeys(results.keys.toList())
                }
                return
            }
            else -> {
                (first as DeeplinkDispatcher).openDestination(second as links.DeeplinkTarget, results as HashMap<String, Any?>)
                return
            }
        }
    }

    /**
     * Case 6 hands the callback whatever the captured object's j returns for the list; the other
     * case, reached from case 28, closes the dialog and stores the list as the selection.
     */
    fun onSelection(it: List<*>) {
        when (caseId) {
            6 -> {
                (second as (Any?) -> Any?).invoke((first as b1_2).j(it))
                return
            }
            else -> {
                (first as BaseDialog).dismiss()
                // The selection is stored before the sheet update so the sheet is built from
                // options that already hold it.
                Analytics.getInstance().options.selectedItems = it
                (second as Sheet).update(Analytics.getInstance().options)
                return
            }
        }
    }

    fun onInput(it: TextEditState) {
        when (caseId) {
            4 -> {
                // Case 4 notifies only when the new state differs from the captured one by equals,
                // so an unchanged state is not reported.
                if ((first as TextEditState) != it) {
                    (second as (Any?) -> Any?).invoke(it)
                }
                return
            }
            else -> {
                (first as ComposeApp).onValueChange.invoke(it)
                val scope = second as OwnerRef
                // Case 5 forwards the state, then asks the owner's applier to invalidate the
                // scope; without an applier no invalidation happens.
                scope.applier?.invalidate(scope, null)
                return
            }
        }
    }
}
