package app.ui.compose

import callbacks.ForwardLambda
import common.Axis
import common.ExtrasCallback
import common.FailureLambda
import equipment.ResultLambda
import handlers.ValueLambda
import io.ralbetia.models.backend.Booking
import io.ralbetia.models.backend.EquipmentResponse
import io.ralbetia.models.backend.PCustomer
import io.ralbetia.padamvx.navigation.deeplinks.DeeplinkDispatcher
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import layout.BiCallbackLambda
import layout.LayoutModifier
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import network.ApiClient
import network.ErrorCallback
import app.booking.HttpMethod
import org.json.JSONObject
import session.SessionStore
import unit.Direction

/**
 * Single-argument callback: kinds 0 and 1 place a horizontally or vertically
 * scrolled field, kind 2 requests a booking's personal equipment, any other
 * kind passes the extras of the matching booking on.
 */
class LayoutLambda private constructor(
    val kind: Int,
    val index: Int,
    val source: Any?,
    val owner: Any?,
    val layoutInfo: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kind 3. source holds the result ref, owner the dispatcher and layoutInfo the optional
     * callback.
     */
    constructor(index: Int, dispatcher: DeeplinkDispatcher, callback: ExtrasCallback?, ref: Ref.ObjectRef<Any?>) :
        this(3, index, ref, dispatcher, callback)

    /**
     * The caller chooses the kind: 0 places horizontally, and any other value vertically.
     */
    constructor(scope: MeasureScope, modifier: LayoutModifier, placeable: Placeable, index: Int, kind: Int) :
        this(kind, index, scope, modifier, placeable)

    /**
     * Kind 2. owner receives the success value and layoutInfo the failure.
     */
    constructor(client: ApiClient, index: Int, onResult: ResultLambda, onError: FailureLambda) :
        this(2, index, client, onResult, onError)

    fun placeContent(scope: PlacementScope) {
        when (kind) {
            0 -> {
                val measureScope = source as MeasureScope
                val self = owner as HorizontalScrollLayout
                val cursorOffset = self.cursorOffset
                val holder = self.layoutResultProvider.invoke() as LayoutResultHolder?
                val layoutResult = holder?.layoutResult
                // Right-to-left direction is only taken into account horizontally. The vertical
                // branch always passes false.
                val rtl = measureScope.layoutDirection == Direction.Rtl
                val placeable = layoutInfo as Placeable
                val cursorRect = CursorGeometry.cursorRectInLayout(measureScope, cursorOffset, self.transformedText, layoutResult, rtl, placeable.width)
                val position = self.scrollerPosition
                position.update(Axis.Horizontal, cursorRect, index, placeable.width)
                // Content is shifted opposite to the scroll offset. An offset of 12.6 places the
                // content at x -13.
                PlacementScope.place(scope, placeable, (-position.offset()).roundToInt(), 0)
            }
            else -> {
                val measureScope = source as MeasureScope
                val self = owner as VerticalScrollLayout
                val cursorOffset = self.cursorOffset
                val holder = self.layoutResultProvider.invoke() as LayoutResultHolder?
                val layoutResult = holder?.layoutResult
                val placeable = layoutInfo as Placeable
                val cursorRect = CursorGeometry.cursorRectInLayout(measureScope, cursorOffset, self.transformedText, layoutResult, false, placeable.width)
                val position = self.scrollerPosition
                // The vertical scroller is sized by the placeable's height, the horizontal one by
                // its width.
                position.update(Axis.Vertical, cursorRect, index, placeable.height)
                PlacementScope.place(scope, placeable, 0, (-position.offset()).roundToInt())
            }
        }
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> placeContent(value as PlacementScope)
            1 -> placeContent(value as PlacementScope)
            2 -> {
                val jsonResponse = value as JSONObject
                val response = EquipmentResponse(jsonResponse)
                val client = source as ApiClient
                val onSuccess = ValueLambda(response, 22, owner as Function1<*, *>)
                val onError = BiCallbackLambda(layoutInfo as Function2<*, *, *>, 3)
                val params = HashMap<Any?, Any?>()
                // SessionStore.customer must be a PCustomer here. The cast throws otherwise.
                val customer = SessionStore.customer as PCustomer
                // With customer id 7 and index 42, the path is
                // "customers/7/bookings/42/personalequipments/".
                val path = String.format("customers/%s/bookings/%s/personalequipments/", customer.id, index)
                // The GET request is sent with an empty parameter map.
                ApiClient.request(client, HttpMethod.GET, path, params, null, ForwardLambda(29, onSuccess), ErrorCallback(onError, 13), 56)
            }
            else -> {
                val ref = source as Ref.ObjectRef<Any?>
                // Every booking whose id matches overwrites the ref and triggers the callback.
                // With no match or an empty list, the ref and callback are left untouched.
                for (booking in value as List<Booking>) {
                    if (booking.id == index) {
                        val extras = DeeplinkDispatcher.buildExtras(owner as DeeplinkDispatcher, "extra-booking", booking.payload.toString())
                        ref.element = extras
                        val callback = layoutInfo as ((Any?) -> Any?)?
                        if (callback != null) {
                            callback.invoke(extras)
                        }
                    }
                }
            }
        }
        // Every kind returns Unit, including the asynchronous request of kind 2.
        return Unit
    }
}
