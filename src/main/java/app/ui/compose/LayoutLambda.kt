/*
 * Single-argument callback with two paths chosen by kind. Kind 2 wraps a JSON response in
 * EquipmentResponse and issues a GET for the current customer's booking personal equipment, with
 * owner as the success handler and layoutInfo as the error handler. Kind 3 scans a booking list
 * for an id equal to index, builds deeplink extras from that booking, stores them in a shared
 * ObjectRef and passes them to an optional callback.
 */
package app.ui.compose

import callbacks.ForwardLambda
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
import layout.BiCallbackLambda
import network.ApiClient
import network.ErrorCallback
import app.booking.HttpMethod
import org.json.JSONObject
import session.SessionStore

/**
 * Single-argument callback: kinds 0 and 1 place a horizontally or vertically
 * scrolled field, kind 2 requests a booking's personal equipment, any other
 * kind passes the extras of the matching booking on.
 */
// Kinds 0 and 1 are in LayoutLambdaMoved.kt, left out of the build (text-field scroller internals).
class LayoutLambda private constructor(
    val kind: Int,
    val index: Int,
    val source: Any?,
    val owner: Any?,
    val layoutInfo: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kind 3: source is the ref that receives the extras, owner is the dispatcher and layoutInfo
     * is the nullable callback.
     */
    constructor(index: Int, dispatcher: DeeplinkDispatcher, callback: ExtrasCallback?, ref: Ref.ObjectRef<Any?>) :
        this(3, index, ref, dispatcher, callback)

    /**
     * Kind 2: source is the client, owner is the result handler and layoutInfo is the error
     * handler.
     */
    constructor(client: ApiClient, index: Int, onResult: ResultLambda, onError: FailureLambda) :
        this(2, index, client, onResult, onError)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val jsonResponse = value as JSONObject
                val response = EquipmentResponse(jsonResponse)
                val client = source as ApiClient
                val onSuccess = ValueLambda(response, 22, owner as Function1<*, *>)
                val onError = BiCallbackLambda(layoutInfo as Function2<*, *, *>, 3)
                val params = HashMap<Any?, Any?>()
                val customer = SessionStore.customer as PCustomer
                // With customer id 7 and index 42 the path is
                // customers/7/bookings/42/personalequipments/; a null customer fails the cast
                // before this point.
                val path = String.format("customers/%s/bookings/%s/personalequipments/", customer.id, index)
                client.request(HttpMethod.GET, path, params as HashMap<String, Any?>, callback = ForwardLambda(29, onSuccess), handler = ErrorCallback(onError, 13))
            }
            else -> {
                val ref = source as Ref.ObjectRef<Any?>
                // Every matching booking is handled, so with duplicate ids the ref ends up holding
                // the last match's extras and the callback runs once per match; with no match the
                // ref is left unchanged.
                for (booking in value as List<Booking>) {
                    if (booking.id == index) {
                        val extras = (owner as DeeplinkDispatcher).buildExtras("extra-booking", booking.payload.toString())
                        ref.element = extras
                        val callback = layoutInfo as ((Any?) -> Any?)?
                        if (callback != null) {
                            callback.invoke(extras)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
