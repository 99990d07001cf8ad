/*
 * Holds the trip search state (origin, destination, dates and returned propositions) for the home
 * screen and derives from it which search step the screen is in. computeStep reads that state, and
 * notifyStep stores its result in step and passes it to the listening screen. searchTrips sends
 * the search to the server and routes the response to handlers built from its callbacks.
 * onSearchFailure replaces the propositions with a single empty one that carries the error code.
 * Both the client and the listener are held weakly.
 */
package app.cache.bridge;

import app.account3.Analytics;
import app.booking.ApiClient;
import app.booking.ErrorRouter;
import app.booking.HttpMethod;
import app.booking.ResponseAdapter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.collections.EmptyListHolder;
import app.collections.ListUtils;
import app.compose.ErrorReporter;
import app.config.Defaults;
import app.home.ui.HomeFragment;
import app.invoice.InvoiceModel;
import app.location.suggestions.NullableConsumer;
import app.model.NavNode;
import app.model.Invoice;
import app.model.PlaceLocation;
import app.model.ReservationInfo;
import app.resources.DateFormatter;
import app.util.CommonUtilsKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

public final class SearchController {
    public final WeakReference client;
    /**
     * The screen that is told of step changes. notifyStep casts it to HomeFragment, so the screen
     * must be one.
     */
    public WeakReference listener;
    public SearchStep step;
    /**
     * A non-null node puts the search in NODE_SELECTION unless a selected proposition has an
     * Invoice detail.
     */
    public NavNode selectedNode;
    public RideProposalState state;

    public SearchController(ApiClient apiClient) {
        this.client = new WeakReference(apiClient);
        this.step = SearchStep.INITIAL;
        this.state = new RideProposalState();
    }

    /**
     * Checks each step in priority order and returns the first that matches: a selected
     * proposition with an Invoice detail, then a selected node, then non-empty propositions, then
     * both ends located with a date chosen or as soon as possible, then one end alone. For
     * example, a destination with coordinates and an origin whose point lacks coordinates gives
     * DESTINATION_SET.
     */
    public final SearchStep computeStep() {
        RideProposalState rideProposalState = this.state;
        if (!((Collection) rideProposalState.propositions).isEmpty()) {
            for (TripSearchState tripSearchState : (List<TripSearchState>) this.state.propositions) {
                if (tripSearchState.selected) {
                    InvoiceModel invoiceModel = tripSearchState.detail;
                    if (invoiceModel != null && (invoiceModel instanceof Invoice)) {
                        return SearchStep.FIXED_LINES_DETAILS;
                    }
                }
            }
        }
        if (this.selectedNode != null) {
            return SearchStep.NODE_SELECTION;
        }
        if (rideProposalState.hasNonEmptyPropositions()) {
            return SearchStep.PROPOSITIONS;
        }
        Place place = rideProposalState.destination;
        Place place2 = rideProposalState.origin;
        if (place != null) {
            PlaceLocation point = place.getPoint();
            if (point != null && point.hasCoordinates() && place2 != null) {
                PlaceLocation point2 = place2.getPoint();
                // Parameters count as set when both ends have coordinates and either a date is
                // chosen or dateRequestType equals 2 (as soon as possible).
                if (point2 != null && point2.hasCoordinates() && (!((Collection) rideProposalState.dates).isEmpty() || rideProposalState.dateRequestType == 2)) {
                    return SearchStep.PARAMETERS_SET;
                }
            }
        }
        // A destination counts as set when there is no origin, or when the origin has a point
        // without coordinates. An origin whose point is null falls through to the next check.
        if (place != null) {
            if (place2 == null) {
                return SearchStep.DESTINATION_SET;
            }
            PlaceLocation originPoint = place2.getPoint();
            if (originPoint != null && !originPoint.hasCoordinates()) {
                return SearchStep.DESTINATION_SET;
            }
        }
        if (place2 != null) {
            if (place == null) {
                return SearchStep.DEPARTURE_SET;
            }
            PlaceLocation destinationPoint = place.getPoint();
            if (destinationPoint != null && !destinationPoint.hasCoordinates()) {
                return SearchStep.DEPARTURE_SET;
            }
        }
        // This is also reached when both ends have coordinates but no date is chosen and
        // dateRequestType is not 2.
        return SearchStep.INITIAL;
    }

    /**
     * Returns the first proposition marked selected, in list order. It throws
     * NoSuchElementException when none is selected, which includes an empty list, so callers may
     * use it only after a selection has been made.
     */
    public final TripSearchState getSelectedProposition() {
        Object obj;
        Iterator it = ((List) this.state.propositions).iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((TripSearchState) obj).selected) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        TripSearchState tripSearchState = (TripSearchState) obj;
        if (tripSearchState != null) {
            return tripSearchState;
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Builds the GET query from the ISO-formatted date, from each end's coordinates when that end
     * has a point, and from the search request id when reservationInfo is given. An end without a
     * point is simply left out of the query. Success goes through ProposalLoadHandler and failure
     * through ResultCheckHandler, and both are built from the callbacks and the remaining
     * arguments.
     */
    public final void searchTrips(Date date, List list, final ReservationInfo reservationInfo, final String str, final Function1 callback, final Function2 binaryAction, final String str2, Integer num) {
        CommonUtilsKt.checkNotNullParameter(date, "searchDate");
        CommonUtilsKt.checkNotNullParameter(list, "dRTPropositions");
        CommonUtilsKt.checkNotNullParameter(callback, "success");
        CommonUtilsKt.checkNotNullParameter(binaryAction, "failure");
        ProposalLoadHandler proposalLoadHandler = new ProposalLoadHandler(date, list, reservationInfo, str, this, str2, num, binaryAction, callback);
        ResultCheckHandler resultCheckHandler = new ResultCheckHandler(list, callback, str, this, str2, num, binaryAction);
        Analytics analytics = Analytics.instance;
        // The request is sent through the client returned by Analytics, not through this.client.
        ApiClient apiClient = Analytics.getApiClient();
        RideProposalState rideProposalState = this.state;
        Place place = rideProposalState.origin;
        PlaceLocation point = place != null ? place.getPoint() : null;
        Place place2 = rideProposalState.destination;
        PlaceLocation point2 = place2 != null ? place2.getPoint() : null;
        NullableConsumer nullableConsumer = new NullableConsumer(1, (Function1) proposalLoadHandler);
        ErrorReporter errorReporter = new ErrorReporter((Function2) resultCheckHandler, 14);
        HashMap hashMap = new HashMap();
        int i = Defaults.VALUE;
        hashMap.put("departure_datetime", DateFormatter.formatIso(date));
        if (point != null) {
            hashMap.put("departure_latitude", point.latitude);
            hashMap.put("departure_longitude", point.longitude);
        }
        if (point2 != null) {
            hashMap.put("destination_latitude", point2.latitude);
            hashMap.put("destination_longitude", point2.longitude);
        }
        if (reservationInfo != null) {
            hashMap.put("search_request", reservationInfo.reservationId);
        }
        apiClient.requestWithQuery(HttpMethod.GET, "fixed-lines/search-trips/", hashMap, null, new ResponseAdapter(4, nullableConsumer), new ErrorRouter(errorReporter, 23));
    }

    /**
     * Replaces every proposition with a single one that holds the first chosen date, no
     * propositions and i as its error code, then reports the failure and recomputes the step.
     * dates must not be empty, because first throws on an empty list. The mask 204 (4|8|64|128)
     * sets fixedLinesPropositions to empty, searchRequest to null, selected to false and detail to
     * null, while i is kept because bit 32 is clear.
     */
    public final void onSearchFailure(String str, int i, final Function2 binaryAction) {
        CommonUtilsKt.checkNotNullParameter(str, "error");
        CommonUtilsKt.checkNotNullParameter(binaryAction, "failure");
        RideProposalState rideProposalState = this.state;
        rideProposalState.propositions = Collections.singletonList(new TripSearchState((Date) CollectionsKt.first(rideProposalState.dates), Collections.emptyList(), null, null, i, false, null, 204));
        binaryAction.invoke(str, i);
        notifyStep();
    }

    /**
     * step is always recomputed here, but the screen hears of it only when a listener is set and
     * its referent is still alive.
     */
    public final void notifyStep() {
        this.step = computeStep();
        Reference weakReference = this.listener;
        if (weakReference != null) {
            SearchView2 searchView2 = (SearchView2) weakReference.get();
            if (searchView2 != null) {
                ((HomeFragment) searchView2).onStateChanged(this.step);
            }
        }
    }

    /** The search state, under the name the deep links use (the same as state). */
    public final RideProposalState getSearch() {
        return this.state;
    }

    /** A search set whole (from a deep link) is reported like any other change. */
    public final void setSearch(RideProposalState search) {
        // Replaces the whole state object, so code still holding the old object no longer affects
        // what computeStep sees.
        this.state = search;
        notifyStep();
    }

    // The search choices the ride screen clears on opening.
    public final RideProposalState getRidePreferences() {
        return state;
    }
}
