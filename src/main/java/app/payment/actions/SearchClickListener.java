/*
 * Each click on the home search form runs one branch of onClick, chosen by the id given to the
 * constructor. BusProfile supplies the data: trackingName for analytics, context as the Activity,
 * searchHost as the fragment or opener, and rootView for the input fields. Every branch sends a
 * confirm-order event when Analytics.userProfile is set. Most branches then navigate or open a
 * search screen, and branch 5 swaps origin and destination in the shared SearchController state.
 * Branch 2 runs the ride search. It shows a loading dialog and checks the search step, then
 * recomputes seat counts and builds a request body from RideProposalState. Finally it posts either
 * one "get-rides-multinode" request per date or a single request, with callbacks that carry the
 * dialog.
 */
package app.payment.actions;

import app.model.PlaceLocation;
import app.model.SeatCategory;
import app.model.ShippingOption;

import app.ui.compose.ContactItem;

import app.profile.BusProfile;

import app.cache.bridge.Place;
import app.cache.bridge.SearchController;
import app.cache.bridge.SearchStep;
import app.cache.bridge.RideProposalState;
import app.cache.bridge.TimeRestriction;
import app.cache.bridge.ProposalSaveHandler;

import app.config.Defaults;
import app.config.ResourceIds;


import app.home.ui.HomeFragment;

import app.runtime.BaseDialog;

import app.search.SearchHost;
import search.SearchOpener;

import app.booking.ApiClient;
import app.booking.CustomerResponseHandler;
import app.booking.ErrorResponseHandler;
import app.booking.HttpMethod;
import app.booking.RequestCallback;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.account3.Analytics;

import app.screen.Destinations;

import app.flow.StateLambda;

import app.enums.EnumUtils;

import app.dynamite.DynamiteLoader;

import app.resources.AppUtils;
import app.resources.DateFormatter;

import app.util.CommonUtilsKt;

import android.app.Activity;

import io.ralbetia.padamvx.R;
import android.view.View;

import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSearchType;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import api.response.MultiActionLambda;
import api.response.MultiLambda;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Click listener for the search form actions on the home screen; the class id selects the action.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 5 have their own branches. Any other value runs the default branch, which opens the
     * departure search.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BusProfile f$0;

    /**
     * Stored as given. Nothing checks the id or the profile here, so a bad id only shows up as the
     * wrong action on click.
     */
    public /* synthetic */ SearchClickListener(BusProfile busProfile, int classId) {
        this.$r8$classId = classId;
        this.f$0 = busProfile;
    }

    @Override
    public final void onClick(View view) {
        int classId = this.$r8$classId;
        BusProfile this$0 = this.f$0;
        switch (classId) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    String trackingName = (String) this$0.trackingName;
                    // Unlike the other branches, this one labels the event with the localised
                    // PERSONAL_ITEMS string instead of the view's tag. That makes context an
                    // Activity even when only tracking runs.
                    String personalItemsLabel = ((Activity) this$0.context).getString(R.string.PERSONAL_ITEMS);
                    CommonUtilsKt.checkNotNullExpression(personalItemsLabel, "context.getString(R.string.PERSONAL_ITEMS)");
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker, trackingName, personalItemsLabel);
                }
                HomeFragment homeFragment = (HomeFragment) ((SearchHost) this$0.searchHost);
                homeFragment.getClass();
                // Navigation passes null arguments, so the destination screen reads whatever it
                // needs from shared state.
                EnumUtils.navigate(homeFragment, Destinations.personalItems, null);
                return;
            case 1:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker2 = Analytics.userProfile;
                if (analyticsTracker2 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker2, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                HomeFragment homeFragment2 = (HomeFragment) ((SearchHost) this$0.searchHost);
                homeFragment2.getClass();
                // Same pattern as case 0, but the tag string labels the event and the date
                // selection screen is the target.
                EnumUtils.navigate(homeFragment2, Destinations.dateSelection, null);
                return;
            case 2:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                Analytics analytics = Analytics.instance;
                AnalyticsTracker analyticsTracker3 = Analytics.userProfile;
                if (analyticsTracker3 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker3, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                int resourceId = ResourceIds.DEFAULT_ID;
                // The dialog is shown before any validation. Both lambdas built next receive it,
                // so the early error path at the step check and the request callbacks all hold the
                // same dialog instance.
                BaseDialog showLoadingDialog = AppUtils.showLoadingDialog((Activity) this$0.context);
                SearchController searchController = Analytics.getSearchController();
                MultiActionLambda multiActionLambda = new MultiActionLambda(showLoadingDialog, this$0, "Demo Ride", 10);
                MultiLambda multiLambda = new MultiLambda(this$0, 12, showLoadingDialog);
                searchController.getClass();
                SearchStep searchStep = searchController.step;
                // A search is allowed only in the PARAMETERS_SET or PROPOSITIONS steps. In any
                // other step no request is made and multiLambda receives the "Missing data to make
                // search request" message with the code shown.
                if (searchStep != SearchStep.PARAMETERS_SET && searchStep != SearchStep.PROPOSITIONS) {
                    multiLambda.invoke("Missing data to make search request", Integer.valueOf(3333));
                    return;
                }
                RideProposalState searchState = searchController.state;
                List emptyList = Collections.emptyList();
                searchState.getClass();
                // Earlier propositions are replaced with an empty list before the new request, so
                // results from a previous search do not survive into this one.
                searchState.propositions = emptyList;
                // seats is rebuilt from scratch on each click as total seats plus first-status
                // seats. For example, getTotalSeats 2 and getFirstStatusSeats 1 give seats = 3,
                // and a second click gives 3 again rather than 4.
                searchState.seats = searchState.getTotalSeats();
                int firstStatusSeats = searchController.state.getFirstStatusSeats();
                searchController.state.seats += firstStatusSeats;
                // Sum the requested seats of each extra category over all candidates.
                HashMap hashMap = new HashMap();
                // The tally adds each option's priority to every SeatCategory in its rates. For
                // example, option A with priority 2 and rates [X] plus option B with priority 1
                // and rates [X, Y] give X → 3 and Y → 1. Categories count as equal per
                // SeatCategory equality, because they are HashMap keys.
                for (ShippingOption shippingOption : (List<ShippingOption>) (List) searchController.state.sorted) {
                    for (SeatCategory seatCategory : (List<SeatCategory>) shippingOption.rates) {
                        if (hashMap.get(seatCategory) == null) {
                            hashMap.put(seatCategory, 0);
                        }
                        Object tally = hashMap.get(seatCategory);
                        CommonUtilsKt.checkNotNullSimple(tally);
                        hashMap.put(seatCategory, Integer.valueOf(((Number) tally).intValue() + shippingOption.priority));
                    }
                }
                // This flag chooses between one request per selected date and a single request for
                // one date.
                boolean hasMultipleDates = searchController.state.hasMultipleDates();
                HttpMethod httpMethod = HttpMethod.POST;
                // The client Reference is read once here and shared by both paths. Each path calls
                // get() itself and handles a cleared reference.
                Reference reference = searchController.client;
                if (hasMultipleDates) {
                    // client is a Reference. If it has been cleared, no request is sent and
                    // multiLambda gets the error.
                    ApiClient apiClient = (ApiClient) reference.get();
                    if (apiClient != null) {
                        int requestedSeats = searchState.seats;
                        Integer firstStatusSeats2 = searchState.getFirstStatusSeats();
                        List dates = searchState.dates;
                        TimeRestriction mode = searchState.mode;
                        Place place = searchState.origin;
                        // A missing origin or destination Place leaves its point and rank null,
                        // and the matching position fields are then left out of the body instead
                        // of being sent empty.
                        PlaceLocation point = place != null ? place.getPoint() : null;
                        Place place2 = searchController.state.origin;
                        Number rank = place2 != null ? place2.getRank() : null;
                        Place place3 = searchController.state.destination;
                        PlaceLocation point2 = place3 != null ? place3.getPoint() : null;
                        Place place4 = searchController.state.destination;
                        Number rank2 = place4 != null ? place4.getRank() : null;
                        // ridesCallback joins the controller with both dialog-bound lambdas. Each
                        // date's success and failure handlers receive it together with the same
                        // hashMap3 and the full dates list.
                        MultiActionLambda ridesCallback = new MultiActionLambda(searchController, multiLambda, multiActionLambda, 19);
                        CommonUtilsKt.checkNotNullParameter(dates, "dates");
                        CommonUtilsKt.checkNotNullParameter(mode, "timeRestrictionType");
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("requested_seats", String.valueOf(requestedSeats));
                        // Each tallied category becomes its own body entry. For a category named
                        // "bike" with tally 1, the key is "extras_bike" and its JSON object holds
                        // a key built from "requested_", the name and "_seats", mapped to 1.
                        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                            JSONObject jSONObject = new JSONObject();
                            CommonUtilsKt.putNonEmpty(jSONObject, AnalyticsNames.concat(new StringBuilder("requested_"), ((SeatCategory) entry.getKey()).categoryName, "_seats"), entry.getValue());
                            hashMap2.put("extras_" + ((SeatCategory) entry.getKey()).categoryName, jSONObject);
                        }
                        hashMap2.put("time_restriction_type", mode.toString());
                        // Address, place id and coordinates are grouped into one
                        // departure_position object, which is added only when the origin has a
                        // point.
                        if (point != null) {
                            JSONObject jSONObject2 = new JSONObject();
                            CommonUtilsKt.putNonEmpty(jSONObject2, "address", point.address);
                            CommonUtilsKt.putNonEmpty(jSONObject2, "google_place_id", point.placeId);
                            CommonUtilsKt.putNonEmpty(jSONObject2, "latitude", point.latitude);
                            CommonUtilsKt.putNonEmpty(jSONObject2, "longitude", point.longitude);
                            hashMap2.put("departure_position", jSONObject2);
                        }
                        // The node id is sent separately from the position object, so an origin
                        // can carry a point, a node id, both or neither.
                        if (rank != null) {
                            hashMap2.put("departure_position_node_id", rank.intValue());
                        }
                        if (point2 != null) {
                            JSONObject jSONObject3 = new JSONObject();
                            CommonUtilsKt.putNonEmpty(jSONObject3, "address", point2.address);
                            CommonUtilsKt.putNonEmpty(jSONObject3, "google_place_id", point2.placeId);
                            CommonUtilsKt.putNonEmpty(jSONObject3, "latitude", point2.latitude);
                            CommonUtilsKt.putNonEmpty(jSONObject3, "longitude", point2.longitude);
                            hashMap2.put("destination_position", jSONObject3);
                        }
                        if (rank2 != null) {
                            hashMap2.put("destination_position_node_id", rank2.intValue());
                        }
                        int resourceId2 = ResourceIds.DEFAULT_ID;
                        // Access seats are sent under extras_access, built from the first-status
                        // seat count, apart from the per-category extras above.
                        hashMap2.put("extras_access", AppUtils.jsonWith(firstStatusSeats2, "requested_access_seats"));
                        HashMap hashMap3 = new HashMap();
                        // One request per selected date.
                        for (Date date : (List<Date>) dates) {
                            int defaultValue = Defaults.DEFAULT_VALUE;
                            hashMap2.put("datetime", DateFormatter.formatIso(date));
                            // The same body map is passed on every iteration, with only datetime
                            // changed before each request call. An empty dates list sends nothing,
                            // and no callback runs.
                            ApiClient.request(apiClient, httpMethod, "get-rides-multinode", null, hashMap2, false, new StateLambda(hashMap3, date, dates, ridesCallback, 5), new ContactItem(hashMap3, date, dates, ridesCallback, 3), 116);
                        }
                        return;
                    }
                    multiLambda.invoke("Missing data to make search request", Integer.valueOf(3333));
                    return;
                }
                // When dateRequestType equals 2 (as soon as possible) the current time is used as
                // the date. Otherwise the first entry of dates is used.
                Date date2 = searchState.dateRequestType == 2 ? new Date() : (Date) CollectionsKt.first(searchState.dates);
                // If the client reference has been cleared, no request is sent and multiLambda
                // gets the error.
                ApiClient apiClient2 = (ApiClient) reference.get();
                if (apiClient2 != null) {
                    int requestedSeats = searchState.seats;
                    Integer firstStatusSeats3 = searchState.getFirstStatusSeats();
                    TimeRestriction mode2 = searchState.mode;
                    Place place5 = searchState.origin;
                    PlaceLocation point3 = place5 != null ? place5.getPoint() : null;
                    Place place6 = searchController.state.origin;
                    Number rank3 = place6 != null ? place6.getRank() : null;
                    Place place7 = searchController.state.destination;
                    PlaceLocation point4 = place7 != null ? place7.getPoint() : null;
                    Place place8 = searchController.state.destination;
                    Number rank4 = place8 != null ? place8.getRank() : null;
                    // The single-date path uses ProposalSaveHandler for success and
                    // RequestCallback for failure. Both are bound to date2, so results and errors
                    // refer to the one date that was requested.
                    ProposalSaveHandler proposalSaveHandler2 = new ProposalSaveHandler(searchController, date2, multiActionLambda, multiLambda);
                    RequestCallback requestCallback = new RequestCallback(searchController, date2, multiActionLambda, multiLambda, 4);
                    CommonUtilsKt.checkNotNullParameter(date2, "dateTime");
                    CommonUtilsKt.checkNotNullParameter(mode2, "timeRestrictionType");
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("requested_seats", Integer.valueOf(requestedSeats));
                    for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                        JSONObject jSONObject4 = new JSONObject();
                        CommonUtilsKt.putNonEmpty(jSONObject4, AnalyticsNames.concat(new StringBuilder("requested_"), ((SeatCategory) entry2.getKey()).categoryName, "_seats"), entry2.getValue());
                        hashMap4.put("extras_" + ((SeatCategory) entry2.getKey()).categoryName, jSONObject4);
                    }
                    int defaultValue2 = Defaults.DEFAULT_VALUE;
                    // Here datetime is set once, from date2, rather than per iteration as on the
                    // multi-date path.
                    hashMap4.put("datetime", DateFormatter.formatIso(date2));
                    hashMap4.put("time_restriction_type", mode2.toString());
                    if (point3 != null) {
                        JSONObject jSONObject5 = new JSONObject();
                        CommonUtilsKt.putNonEmpty(jSONObject5, "address", point3.address);
                        CommonUtilsKt.putNonEmpty(jSONObject5, "google_place_id", point3.placeId);
                        CommonUtilsKt.putNonEmpty(jSONObject5, "latitude", point3.latitude);
                        CommonUtilsKt.putNonEmpty(jSONObject5, "longitude", point3.longitude);
                        hashMap4.put("departure_position", jSONObject5);
                    }
                    if (rank3 != null) {
                        hashMap4.put("departure_position_node_id", rank3.intValue());
                    }
                    if (point4 != null) {
                        JSONObject jSONObject6 = new JSONObject();
                        CommonUtilsKt.putNonEmpty(jSONObject6, "address", point4.address);
                        CommonUtilsKt.putNonEmpty(jSONObject6, "google_place_id", point4.placeId);
                        CommonUtilsKt.putNonEmpty(jSONObject6, "latitude", point4.latitude);
                        CommonUtilsKt.putNonEmpty(jSONObject6, "longitude", point4.longitude);
                        hashMap4.put("destination_position", jSONObject6);
                    }
                    if (rank4 != null) {
                        hashMap4.put("destination_position_node_id", rank4.intValue());
                    }
                    int resourceId3 = ResourceIds.DEFAULT_ID;
                    hashMap4.put("extras_access", AppUtils.jsonWith(firstStatusSeats3, "requested_access_seats"));
                    // The success and error handlers wrap the two callbacks built above, so this
                    // branch issues exactly one request.
                    ApiClient.request(apiClient2, httpMethod, "get-rides-multinode", null, hashMap4, false, new CustomerResponseHandler(proposalSaveHandler2, 1), new ErrorResponseHandler(requestCallback, 1), 116);
                    return;
                }
                multiLambda.invoke("Missing data to make search request", Integer.valueOf(3333));
                return;
            case 3:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker4 = Analytics.userProfile;
                if (analyticsTracker4 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker4, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                // The current text of inputSearchContract is read at click time, so it reflects
                // whatever is typed at that moment. If rootView has no such view, findViewById
                // returns null and this line throws NullPointerException.
                String contractText = ((PUITextviewSearchType) ((View) this$0.rootView).findViewById(R.id.inputSearchContract)).getText().toString();
                ((HomeFragment) ((SearchHost) this$0.searchHost)).openSearchScreen(contractText, true);
                return;
            case 4:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker5 = Analytics.userProfile;
                if (analyticsTracker5 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker5, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                HomeFragment homeFragment3 = (HomeFragment) ((SearchHost) this$0.searchHost);
                homeFragment3.getClass();
                // Same pattern as case 1, but the seats selection screen is the target.
                EnumUtils.navigate(homeFragment3, Destinations.seatsSelection, null);
                return;
            case 5:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                Analytics analytics2 = Analytics.instance;
                AnalyticsTracker analyticsTracker6 = Analytics.userProfile;
                if (analyticsTracker6 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker6, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                // Swap origin and destination.
                SearchController searchController2 = Analytics.getSearchController();
                // The swap goes through a temporary. For example, origin A with destination B
                // becomes origin B with destination A, and a second tap restores the original.
                // notifyStep runs after both fields are set, so observers never see a half-swapped
                // state.
                RideProposalState swappedState = searchController2.state;
                Place oldOrigin = swappedState.origin;
                swappedState.origin = swappedState.destination;
                swappedState.destination = oldOrigin;
                searchController2.notifyStep();
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker7 = Analytics.userProfile;
                if (analyticsTracker7 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker7, (String) this$0.trackingName, CommonUtilsKt.getTagString(view));
                }
                // The departure text is read at click time from inputSearchDeparture. This branch
                // casts searchHost to SearchOpener rather than SearchHost, so the host object must
                // satisfy that type as well.
                String departureText = ((PUITextviewSearchType) ((View) this$0.rootView).findViewById(R.id.inputSearchDeparture)).getText().toString();
                DynamiteLoader.setBeaconName((SearchOpener) this$0.searchHost, departureText, 2);
                return;
        }
    }
}
