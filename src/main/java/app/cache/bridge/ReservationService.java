/*
 * Loads the current reservation's details from the server for the ride screens. The reservation id
 * is read from the booking in the holder's primary slot, so that slot must hold a Booking2 before
 * fetchCurrentReservation or refresh runs. The RefreshHandler calls the same method when it
 * receives its refresh message. The client is held weakly, and once it has been collected a fetch
 * sends nothing.
 */
package app.cache.bridge;

import api.response.DispatchLambda;
import app.booking.ApiClient;
import app.booking.ErrorRouter;
import app.booking.HttpMethod;
import app.model.Booking;
import app.ride.ui.RideUpdateHandler;
import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import java.util.HashMap;

public final class ReservationService {
    public final String tag;
    public final WeakReference client;
    public final RefreshHandler handler;
    public final MultiRoleHolder holder;
    public WeakReference viewRef;
    /** The same holder, under the names the ride screens use: booking in primary, trip in secondary. */
    public final MultiRoleHolder state;
    public final MultiRoleHolder reservationHolder;
    /** The same handler, under the name the ride screens use. */
    public final RefreshHandler refreshHandler;

    /**
     * state and reservationHolder are aliases of holder, and refreshHandler is an alias of
     * handler, so a change made through any of these names is seen through all of them.
     */
    public ReservationService(ApiClient apiClient) {
        this.tag = ReservationService.class.getSimpleName();
        this.client = new WeakReference(apiClient);
        this.handler = new RefreshHandler(this);
        this.holder = new MultiRoleHolder(0);
        this.state = this.holder;
        this.reservationHolder = this.holder;
        this.refreshHandler = this.handler;
    }

    public final void fetchCurrentReservation() {
        CommonUtilsKt.checkNotNullExpressionValue(this.tag, "TAG");
        ApiClient apiClient = (ApiClient) this.client.get();
        if (apiClient != null) {
            // primary must hold a Booking2 for this cast to succeed. Its id, for example 42, goes
            // into the request map as the string "42" under reservation_id.
            int reservationId = ((app.model.Booking2) this.holder.primary).id;
            RideUpdateHandler rideUpdateHandler = new RideUpdateHandler(11, this);
            DispatchLambda errorCallback = new DispatchLambda(18, this);
            HashMap hashMap = new HashMap();
            hashMap.put("reservation_id", String.valueOf(reservationId));
            // The success function is built from the client, the id and both handlers, while the
            // failure path reaches errorCallback through the ErrorRouter.
            apiClient.request(HttpMethod.POST, "get-current-reservation-infos", null, hashMap, true, true, (Function1) new DispatchLambda(apiClient, reservationId, rideUpdateHandler, errorCallback), new ErrorRouter(errorCallback, 19));
        }
    }

    /** Fetches the current reservation again (after an action changed the ride). */
    public final void refresh() {
        fetchCurrentReservation();
    }
}
