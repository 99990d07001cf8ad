/*
 * Routes one shared lambda object to unrelated behaviours chosen by an integer kind, with one
 * captured value cast to whatever that kind expects. The two-argument invoke is the main entry
 * point. Kinds 2 to 4 go through positionOffset, kinds 6, 11 and 12 through the composer overload,
 * and kinds 13 and 16 to 18 through onError, while the other branches run inline. The one-argument
 * invoke ignores kind and reads the array built by the secondary constructor. A kind paired with a
 * captured value of the wrong type fails with a ClassCastException at its first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package api.response

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.collection.ArraySetIterator
import app.collection.ItemVector
import app.collection.ScopeSet
import app.compose.AlignmentFunction
import app.compose.ComposeModifier
import app.compose.ComposedModifier
import app.compose.EventScope
import app.compose.LayoutFunction2
import app.compose.Modifier
import app.compose.ModifierCompanion
import app.compose.ObservedScope
import app.compose.ObserverHolder
import app.compose.SizeSpec
import app.compose.layer.TransformOrigin
import app.context.ContextElement
import core.CoreUtils
import app.core2.AppHelper
import app.belnolin.ContextHolder
import app.frame.ComposerImpl
import app.frame.ComposerInterface
import app.frame.MutableBooleanState
import app.frame.StateValue
import app.frame.ValueState
import app.frame.isSkipping
import app.frame.skipGroup
import app.frame.updatePosition
import app.home.ui.HomeFragment
import app.input.EventUtils
import app.labels.LabelCodes
import app.lambda.NotifyLambda
import app.layout.actions.ActionNode
import app.layout.actions.ActionScope
import app.layout.items.ActionMenuItem
import app.layout.items.ActionMenuState
import app.layout.items.ActionModifier
import app.model.Category as RideStatus
import app.ops.FlowOps
import compat.ColorResolver
import app.resources.DrawableResolver
import app.ride.RideDetailsPresenter
import app.ride.RideDetailsView
import app.ride.BelleVexPresenter
import app.ride.BelleVexView
import listener.PastRideRatingCard
import app.resources.AppUtils as ErrorDialog
import server.settings.ServerViewHolder
import app.tracking.AnalyticsNames
import app.tracking.TimeValue
import app.unit.BoundsRect
import app.unit.LayoutDirectionScope
import app.unit.Offset
import app.unit.PackedSize
import app.bellevex.callbacks.FinishOrOnboardAction
import app.util.enableView
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda shared by several call sites: [kind] selects the behaviour and [captured] holds the captured value.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?>, Function1<Any?, Any?> {

    /**
     * Kinds 13, 16 and 17 have their own branches. Every other kind, reached as 18 from invoke,
     * casts captured to BelleVexPresenter.
     */
    fun onError(code: Int, message: String) {
        // Kind is fixed at construction, so an instance always takes the same branch here. Only
        // the last branch reads code: kind 13 uses just the message, and kind 16 ignores both
        // arguments.
        when (kind) {
            13 -> {
                val fragment = captured as HomeFragment
                val activity = fragment.requireActivity()
                val ok = fragment.getString(2131886166)
                // The dialog needs the fragment's activity, and requireActivity throws
                // IllegalStateException if the fragment is no longer attached when the error
                // arrives.
                ErrorDialog.showErrorDialog(activity, message, null, ok, null, null)
            }
            16 -> {
                // Restores the test button so the user can try again: its label, enabled state and
                // tint are reset before the switch-on button is retinted.
                val holder = captured as ServerViewHolder
                val button = holder.testButton
                button.setText("x TEST AGAIN")
                val view: View = holder.testButton
                view.enableView()
                view.backgroundTintList = ColorResolver.getColorStateList(holder.itemView.context, 2131034175)
                holder.tintSwitchOnButton()
                // Switch-on stays disabled after a failed test. Here view and button are the same
                // testButton.
                button.backgroundTintList = ColorResolver.getColorStateList(holder.itemView.context, 2131034188)
            }
            17 -> {
                val viewRef = (captured as RideDetailsPresenter).viewRef
                if (viewRef != null) {
                    viewRef.get() as RideDetailsView?
                }
            }
            else -> {
                // The presenter holds its view through a reference that may be absent or cleared.
                // Either case makes the whole branch do nothing, including leaving the loading
                // indicator shown.
                val viewRef = (captured as BelleVexPresenter).viewRef
                if (viewRef != null) {
                    val rideView = viewRef.get() as BelleVexView?
                    if (rideView != null) {
                        // The view is taken to be the BelleVexActivity itself, so any other
                        // BelleVexView implementation fails this cast.
                        val activity = rideView as BelleVexActivity
                        val loading = activity.mLoading
                        loading.dismiss()
                        // Code 209 is the only code handled without a dialog: the message becomes
                        // a short toast. Every other code shows an error dialog that carries
                        // FinishOrOnboardAction for this activity.
                        if (code == 209) {
                            // The ride is over: the bottom sheet switches to the rating card.
                            val sheet = activity.belleVexBottomSheet
                            sheet.sheetBehavior().setState(3)
                            val container = sheet.content as ViewGroup
                            // The container is emptied first, and the rating card built below
                            // receives this same container as its layout.
                            container.removeAllViews()
                            val sheetView: View = sheet.content
                            sheetView.background = DrawableResolver.getDrawable(sheet.context, 2131165975)
                            val context = sheet.context
                            // The booking is asserted non-null, so a sheet without a booking
                            // throws NullPointerException before the card is built.
                            val booking = sheet.booking!!
                            val title = LabelCodes.label(22)
                            val layout = sheet.content as ViewGroup
                            PastRideRatingCard(context, sheet, booking, title, layout)
                            val current = sheet.booking
                            if (current != null) {
                                // Updates the booking object the sheet already holds, so later
                                // reads of sheet.booking see the DROPPED_OFF status.
                                current.passengerStatus = RideStatus.DROPPED_OFF
                            }
                            ErrorDialog.showShortToast(activity, message)
                        } else {
                            val ok = activity.getString(2131886166)
                            ErrorDialog.showErrorDialog(activity, message, null, ok, null, FinishOrOnboardAction(activity, 0))
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a packed size into a packed offset. The first axis sits in the high 32 bits and the
     * second in the low 32 bits, and each branch keeps the axis it computes in the same half of
     * the result.
     */
    fun positionOffset(value: Long, layoutDirection: LayoutDirectionScope): Long {
        val target = captured
        return when (kind) {
            // Bias placement on the second axis: round((1 + bias) * size / 2), so bias -1 gives 0,
            // bias 0 the middle and bias 1 the full size. For size 100 and bias 0.5 that is
            // round(1.5 * 50) = 75, and the first axis stays 0.
            2 -> AnalyticsNames.packOffset(
                0,
                CoreUtils.roundFloatToInt((1 + (target as SizeSpec).bias) * ((value and 0xffffffffL).toInt() / 2.0f))
            )
            // Hands the whole packed size to the captured function, with 0L as its first argument,
            // and returns its packed result unchanged.
            3 -> (target as LayoutFunction2).align(0L, value, layoutDirection)
            else -> AnalyticsNames.packOffset((target as AlignmentFunction).align((value shr 32).toInt(), layoutDirection), 0)
        }
    }

    /**
     * Branches that exist only for their side effects return Unit. Kinds 2 to 4, 8 and 10 and the
     * default branch return values the caller uses.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Drag-slop callback: after the change is consumed, its over-slop offset is written
            // into the captured LongRef, so the caller can read it once the slop wait returns.
            0 -> {
                val change = p1 as EventScope
                val offset = (p2 as TimeValue).packedValue
                EventUtils.consumeEvent(change)
                (captured as Ref.LongRef).element = offset
                Unit
            }
            // Same as kind 0 for a single-axis over-slop, which is stored as a float in a
            // FloatRef.
            1 -> {
                val change = p1 as EventScope
                val floatValue = (p2 as Number).toFloat()
                EventUtils.consumeEvent(change)
                (captured as Ref.FloatRef).element = floatValue
                Unit
            }
            2, 3, 4 -> Offset(positionOffset((p1 as PackedSize).packedValue, p2 as LayoutDirectionScope))
            5 -> {
                val parentBounds = p1 as BoundsRect
                val menuBounds = p2 as BoundsRect
                val state = captured as MutableBooleanState
                // Pivot of the menu relative to the centre of its overlap with the parent, per axis.
                val parentRight = parentBounds.right
                val menuLeft = menuBounds.left
                var pivotY = 1.0f
                val pivotX: Float
                // Example on x: a parent at 0..100 and a menu at 50..150 overlap on 50..100. That
                // overlap's centre, 75, lies 25 into the menu, giving 25 / 100 = 0.25. A menu that
                // starts at or past the parent's right edge gets 0.
                if (menuLeft < parentRight) {
                    val parentLeft = parentBounds.left
                    val menuRight = menuBounds.right
                    // A menu that ends at or before the parent's left edge pivots on its far edge,
                    // 1. A zero-width menu gets 0 so that nothing is divided by zero.
                    pivotX = if (menuRight <= parentLeft) {
                        1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val max = Math.max(parentLeft, menuLeft)
                        ((Math.min(parentRight, menuRight) + max) / 2 - menuLeft).toFloat() / (menuBounds.right - menuBounds.left)
                    } else {
                        0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val parentBottom = parentBounds.bottom
                val menuTop = menuBounds.top
                // The vertical axis follows the same rules. A menu wholly below the parent gets 0,
                // a menu wholly above keeps the initial 1, and a zero-height menu gets 0.
                if (menuTop < parentBottom) {
                    val parentTop = parentBounds.top
                    val menuBottom = menuBounds.bottom
                    if (menuBottom > parentTop) {
                        pivotY = if (menuBottom - menuTop != 0) {
                            val max = Math.max(parentTop, menuTop)
                            ((Math.min(parentBottom, menuBottom) + max) / 2 - menuTop).toFloat() / (menuBounds.bottom - menuBounds.top)
                        } else {
                            0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // Packs both floats by their raw bits, pivotX in the high 32 bits and pivotY in
                // the low 32. Masking pivotY stops sign extension from overwriting the high half.
                val packed = (pivotX.toBits().toLong() shl 32) or (pivotY.toBits().toLong() and 0xffffffffL)
                (state as StateValue).updatePosition(TransformOrigin(packed))
                Unit
            }
            6 -> {
                invoke(p1 as ComposerInterface, (p2 as Number).toInt())
                Unit
            }
            7 -> {
                // Apply observer: p1 is the set of changed values, and p2 is not read.
                val applied = p1 as Set<*>
                val holder = captured as ObserverHolder
                var changed = false
                // Collects the scopes observing the applied values and drops them from the value map.
                synchronized(holder.scopes) {
                    val scopes = holder.scopes
                    val size = scopes.size
                    if (size > 0) {
                        val items = scopes.content
                        var index = 0
                        do {
                            val scope = items[index] as ObservedScope
                            val invalidated = scope.invalidated
                            val valueMap = scope.valueScopes
                            // Each applied value found in a scope's map adds every scope observing
                            // it. changed is set on each addition, even when invalidated already
                            // holds that scope.
                            for (value in applied) {
                                val slot = valueMap.indexOf(value)
                                if (slot >= 0) {
                                    val iterator = valueMap.scopeSetAt(slot).iterator() as ArraySetIterator
                                    while (iterator.hasNext()) {
                                        invalidated.add(iterator.next())
                                        changed = true
                                    }
                                }
                            }
                            // Compaction runs whenever invalidated is non-empty, and this method
                            // never clears it, so scopes added by earlier calls are also purged
                            // from the map.
                            if (!invalidated.isEmpty()) {
                                val mapSize = valueMap.size
                                var kept: Int
                                if (mapSize > 0) {
                                    var position = 0
                                    kept = 0
                                    // Walks the map in valueOrder. Each scope set is compacted in
                                    // place, and its value index moves into the kept prefix of
                                    // valueOrder if any scopes remain.
                                    while (true) {
                                        val nextPosition = position + 1
                                        val valueIndex = (valueMap.valueOrder as IntArray)[position]
                                        @Suppress("UNCHECKED_CAST")
                                        val scopeSet = (valueMap.scopeSets as Array<ScopeSet?>)[valueIndex]!!
                                        val setSize = scopeSet.size
                                        var setKept: Int
                                        if (setSize > 0) {
                                            var item = 0
                                            setKept = 0
                                            while (true) {
                                                val nextItem = item + 1
                                                // A null slot below the set's size throws
                                                // NullPointerException instead of being skipped.
                                                val element = scopeSet.values[item]
                                                    ?: throw NullPointerException("null cannot be cast to non-null type T of androidx.compose.runtime.collection.IdentityArraySet")
                                                // Surviving scopes shift left in their original
                                                // order. For example, [a, b, c] with b invalidated
                                                // becomes [a, c], and setKept ends at 2.
                                                if (!invalidated.contains(element)) {
                                                    if (setKept != item) {
                                                        scopeSet.values[setKept] = element
                                                    }
                                                    setKept++
                                                }
                                                if (nextItem >= setSize) {
                                                    break
                                                }
                                                item = nextItem
                                            }
                                        } else {
                                            setKept = 0
                                        }
                                        val oldSetSize = scopeSet.size
                                        // Slots from setKept up to the old size are nulled, so the
                                        // array no longer holds the removed scopes.
                                        if (setKept < oldSetSize) {
                                            var clear = setKept
                                            while (true) {
                                                val nextClear = clear + 1
                                                scopeSet.values[clear] = null
                                                if (nextClear >= oldSetSize) {
                                                    break
                                                }
                                                clear = nextClear
                                            }
                                        }
                                        scopeSet.size = setKept
                                        if (setKept > 0) {
                                            // Swapping instead of shifting keeps valueOrder a
                                            // permutation. For example, order [0, 1, 2] with index
                                            // 1's set emptied becomes [0, 2, 1] with kept = 2,
                                            // which leaves the dropped index after the kept
                                            // prefix.
                                            if (kept != position) {
                                                val order = valueMap.valueOrder as IntArray
                                                val swapped = order[kept]
                                                order[kept] = valueIndex
                                                order[position] = swapped
                                            }
                                            kept++
                                        }
                                        if (nextPosition >= mapSize) {
                                            break
                                        }
                                        position = nextPosition
                                    }
                                } else {
                                    kept = 0
                                }
                                val oldMapSize = valueMap.size
                                // The tail of valueOrder names the dropped values. Their slots in
                                // values are nulled, and then size shrinks to the kept count.
                                if (kept < oldMapSize) {
                                    var clear = kept
                                    while (true) {
                                        val nextClear = clear + 1
                                        @Suppress("UNCHECKED_CAST")
                                        (valueMap.values as Array<Any?>)[(valueMap.valueOrder as IntArray)[clear]] = null
                                        if (nextClear >= oldMapSize) {
                                            break
                                        }
                                        clear = nextClear
                                    }
                                }
                                valueMap.size = kept
                            }
                        } while (++index < size)
                    }
                }
                // The NotifyLambda(7, holder) callback is scheduled through the holder's scheduler
                // only when this call found at least one observing scope.
                if (changed) {
                    holder.scheduler.invoke(NotifyLambda(7, holder))
                }
                Unit
            }
            8 -> {
                // Fold step over a modifier chain: acc is the chain built so far and element is
                // the next link, which is appended with then.
                val acc = p1 as ComposeModifier
                var element: ComposeModifier = p2 as Modifier
                // A composed modifier is first expanded by calling its factory with the captured
                // composer, and the result is passed through FlowOps.materialize before it is
                // appended.
                if (element is ComposedModifier) {
                    val composer = captured as ComposerInterface
                    element = FlowOps.materialize(
                        composer,
                        element.factory.invoke(ModifierCompanion.INSTANCE, composer, 0) as ComposeModifier
                    )
                }
                acc.then(element)
            }
            9 -> {
                val actionScope = p1 as ActionScope
                @Suppress("UNCHECKED_CAST")
                val content = p2 as Function2<Any?, Any?, Any?>
                val menuState = captured as ActionMenuState
                actionScope.attach(ActionMenuItem(menuState, content, menuState.owner))
                Unit
            }
            // Returns true when keep is true. It also returns true when an ActionModifier has no
            // ActionNode with an equal modifier in the captured vector, and a null vector counts
            // as having none. Any other modifier with keep false gives false, as does an
            // ActionModifier already held by a node.
            10 -> {
                val modifier = p1 as Modifier
                val keep = p2 as Boolean
                var result = false
                if (!keep) {
                    if (modifier is ActionModifier) {
                        val nodes = captured as ItemVector<*>?
                        val node: ActionNode?
                        if (nodes == null) {
                            node = null
                        } else {
                            val size = nodes.size
                            var found: Any? = null
                            if (size > 0) {
                                val content = nodes.content
                                var index = 0
                                do {
                                    val candidate = content[index]
                                    // The search stops at the first node whose modifier is equal
                                    // to this one, compared with equals.
                                    if (modifier == (candidate as ActionNode).modifier) {
                                        found = candidate
                                        break
                                    }
                                } while (++index < size)
                            }
                            node = found as ActionNode?
                        }
                        if (node == null) {
                            result = true
                        }
                    }
                } else {
                    result = true
                }
                result
            }
            11, 12 -> {
                invoke(p1 as ComposerInterface, (p2 as Number).toInt())
                Unit
            }
            // Error callback: p1 is not read. The loading indicator is dismissed before the dialog
            // is shown with the helper's context.
            14 -> {
                val message = p2 as String
                val helper = captured as AppHelper
                helper.dismissLoading()
                val context = helper.context as Context
                val ok = context.getString(2131886166)
                ErrorDialog.showErrorDialog(context, message, null, ok, null, null)
                Unit
            }
            // Rated callback with both arguments ignored: the listener is told about the booking
            // before the card removes itself.
            15 -> {
                val card = captured as PastRideRatingCard
                card.listener.onRated(card.bookingToRate)
                card.removeView()
                Unit
            }
            // The message comes first and the numeric code second here, the reverse of the order
            // of onError's parameters.
            13, 16, 17, 18 -> {
                val message = p1 as String
                onError((p2 as Number).toInt(), message)
                Unit
            }
            else -> {
                // Checks that the emission happens in the coroutine that collects the flow.
                val count = (p1 as Number).toInt()
                val element = p2 as ContextElement
                val key = element.key
                val collectElement = (captured as ContextHolder).collectContext.get(key)
                // For this key the element's parent chain is walked through parentHandle until it reaches
                // the collecting element, null, or an element that is not a ScopeCoroutine.
                if (key === kotlinx.coroutines.Job) {
                    val collectJob = collectElement as kotlinx.coroutines.Job?
                    var emissionParent = element as kotlinx.coroutines.Job?
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        if (emissionParent === collectJob || emissionParent !is kotlinx.coroutines.internal.ScopeCoroutine<*>) {
                            break
                        }
                        val handle = emissionParent.parentHandle
                        if (handle == null) {
                            emissionParent = null
                            continue
                        }
                        emissionParent = handle.parent
                    }
                    // The walk must end exactly at the collecting Job. Ending at null while
                    // collectJob is non-null, or at a different Job, throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString()
                        )
                    }
                    // Job adds one to the count only when the collect context has a Job. When both
                    // are null the check passes without counting.
                    return if (collectJob != null) count + 1 else count
                }
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }

    /**
     * Composable body for kinds 6, 11 and 12. ((changed and 0xb) xor 2) == 0 holds only when the
     * masked bits equal 2, so changed = 2 qualifies but 3 or 10 do not. When it holds and the
     * composer is skipping, the group is skipped and the body does not run.
     */
    fun invoke(composer: ComposerInterface, changed: Int) {
        val target = captured
        when (kind) {
            6 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipGroup()
                        return
                    }
                }
                androidx.activity.e_2.y(target)
                throw NullPointerException()
            }
            11 -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipGroup()
                        return
                    }
                }
                (target as androidx.compose.ui.platform.a_2).a(composer, 8)
            }
            else -> {
                if (((changed and 0xb) xor 2) == 0) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipGroup()
                        return
                    }
                }
                // Kind 12 reads the content lambda from the captured state on every call and
                // invokes it with the composer and 0 as its changed flags.
                val state = target as ValueState
                @Suppress("UNCHECKED_CAST")
                val content = state.value as Function2<Any?, Any?, Any?>
                content.invoke(composer, 0)
            }
        }
    }

    /**
     * Kind 30: the response of ReservationService's current-reservation request. captured holds the
     * client, the reservation id, onResult and onError.
     */
    constructor(client: Any?, reservationId: Int, onResult: (Any?) -> Any?, onError: Any?) :
        this(30, arrayOf(client, reservationId, onResult, onError))

    /** Kind 30: the response is read as the current Trip and passed to onResult. */
    override fun invoke(p1: Any?): Any? {
        // Index 2 matches the constructor's order: client, reservation id, onResult, onError. Kind
        // is not checked on this path.
        val onResult = (captured as Array<*>)[2] as (Any?) -> Any?
        onResult.invoke(app.model.Trip(p1 as org.json.JSONObject))
        return Unit
    }
}
