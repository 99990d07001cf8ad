/*
 * Keeps node and zone data loaded for the current territory. The constructor subscribes this
 * object to TerritoryManager as a ResponseHandler and then calls handle for the territory that is
 * current at that moment. Each call to handle requests both the node search and the zone polygons.
 * Results go to ListResultHandler and errors to ErrorHandler, with 0 given for the node request
 * and 1 for the zones request. callbacks passes updates on to the registered listeners.
 */
package app.cache.bridge;

import app.account.Territory;
import app.booking.ApiClient;
import app.booking.ErrorResponseHandler;
import app.booking.HttpMethod;
import app.booking.ResponseAdapter;
import app.callback.ResponseHandler;
import app.core4.TerritoryManager;
import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import java.util.ArrayList;

public final class TerritorySync implements ResponseHandler {
    public final CallbackBroadcaster callbacks = new CallbackBroadcaster();
    public final WeakReference client;
    public final ArrayList<Place> zones = new ArrayList<>();

    public TerritorySync(ApiClient apiClient) {
        // The listener list must exist before the handle call below, because replies to its
        // requests may be passed on through callbacks.
        callbacks.listeners = new ArrayList();
        new ArrayList();
        // client has to be set before handle runs at the end of the constructor, since both
        // fetches read it. A collected client means nothing is sent.
        this.client = new WeakReference(apiClient);
        TerritoryManager territoryManager = TerritoryManager.instance;
        TerritoryManager.subscribe(this);
        Territory territory = TerritoryManager.currentTerritory;
        // Loads data for the territory that is current at construction instead of waiting for a
        // change. currentTerritory must be non-null here.
        handle(territory.key, territory);
    }

    public final void fetchTerritory() {
        ApiClient apiClient = (ApiClient) this.client.get();
        if (apiClient != null) {
            apiClient.searchNodes(null, 10000, (Function1) new ListResultHandler(this, 0), (Function2) new ErrorHandler(this, 0));
        }
    }

    public final void fetchZonesPolygons() {
        ApiClient apiClient = (ApiClient) this.client.get();
        if (apiClient != null) {
            ListResultHandler successHandler = new ListResultHandler(this, 1);
            ErrorHandler errorHandler = new ErrorHandler(this, 1);
            apiClient.request(HttpMethod.GET, "get-zones-polygons", null, null, true, true, (Function1) new ResponseAdapter(11, successHandler), (Function3) new ErrorResponseHandler(errorHandler, 2));
        }
    }

    @Override // app.callback.ResponseHandler
    public final void handle(String str, Territory territory) {
        CommonUtilsKt.checkNotNullParameter(str, "territoryName");
        CommonUtilsKt.checkNotNullParameter(territory, "currentTerritoryParameters");
        fetchTerritory();
        fetchZonesPolygons();
    }
}
