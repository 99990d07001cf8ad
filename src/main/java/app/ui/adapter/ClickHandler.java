/*
 * One click listener shared by several kinds of list row; kind decides how the stored owner and
 * payload are cast and used. Action and header rows pass the clicked place to their holder's
 * header listener, with the index and the clicked view's tag string; a missing place or blank
 * address is passed as null. History rows first record an analytics event with the item type and a
 * 1-based position. They then hand the entry's two places to the shared search controller and
 * notify it.
 */
package app.ui.adapter;

import app.model.PlaceLocation;
import app.model.RefItem;

import app.cache.bridge.Place;
import app.cache.bridge.RideProposalState;
import app.cache.bridge.SearchController;

import app.home.ui.HomeFragment;

import app.util.CommonUtilsKt;

import app.account3.Analytics;

import app.tracking.AnalyticsTracker;

import app.ui.header.HeaderListener;
import app.ui.header.HeaderViewHolder;

import text.ranges.StringExtensions;

import android.view.View;

import java.util.HashMap;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int position;

    /**
     * position is the row index; the history branch reports it plus one.
     */
    public ClickHandler(Object owner, Object payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        View v = view;
        int index = this.position;
        Object payload = this.payload;
        Object owner = this.owner;
        // kind 0: owner is a PlaceLocation that may be null, payload an ActionViewHolder. kind 1:
        // owner is a HistoryViewHolder, payload a RefItem. Any other kind: owner is a PlaceLocation,
        // payload a HeaderViewHolder.
        switch (this.kind) {
            case 0:
                PlaceLocation address2 = (PlaceLocation) owner;
                ActionViewHolder actionViewHolder = (ActionViewHolder) payload;
                CommonUtilsKt.checkNotNullParameter(actionViewHolder, "this$0");
                // A missing place and a place whose address is null or blank both reach the
                // listener as null; only a non-blank address passes the place through.
                if (address2 == null) {
                    HeaderListener headerListener = actionViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener.onAddressClicked(null, index, CommonUtilsKt.getTagString(v));
                    return;
                } else if (address2.address == null || StringExtensions.isBlank(address2.address)) {
                    HeaderListener headerListener2 = actionViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener2.onAddressClicked(null, index, CommonUtilsKt.getTagString(v));
                    return;
                } else {
                    HeaderListener headerListener3 = actionViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener3.onAddressClicked(address2, index, CommonUtilsKt.getTagString(v));
                    return;
                }
            case 1:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) owner;
                RefItem refItem = (RefItem) payload;
                int historyViewType = HistoryViewHolder.VIEW_TYPE;
                CommonUtilsKt.checkNotNullParameter(historyViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(refItem, "$history");
                // The tag comes from the holder's root view here, while the other branches use the
                // clicked view.
                String tagString = CommonUtilsKt.getTagString(historyViewHolder.rootView);
                // The holder's listener must be a HomeFragment, or this cast throws
                // ClassCastException.
                HomeFragment homeFragment = (HomeFragment) historyViewHolder.listener;
                homeFragment.getClass();
                HashMap hashMap = new HashMap();
                hashMap.put("Type", tagString);
                // Item is 1-based: row index 2 is reported as 3.
                hashMap.put("Item", Integer.valueOf(index + 1));
                Analytics analytics = Analytics.instance;
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                // The event is sent only when a tracker is set; the search update below runs
                // either way.
                if (analyticsTracker != null) {
                    analyticsTracker.dispatchEvent(homeFragment.screenName, 3, hashMap);
                }
                SearchController searchController = Analytics.getSearchController();
                Place place = refItem.preferredSource;
                Place place2 = refItem.fallbackSource;
                searchController.getClass();
                CommonUtilsKt.checkNotNullParameter(place, "departure");
                CommonUtilsKt.checkNotNullParameter(place2, "destination");
                // preferredSource becomes the departure and fallbackSource the destination. Both
                // are set before notifyStep() so the controller sees a complete pair.
                RideProposalState rideProposalState = searchController.state;
                rideProposalState.origin = place;
                rideProposalState.destination = place2;
                searchController.notifyStep();
                return;
            // Mirrors kind 0, with a HeaderViewHolder supplying the listener.
            default:
                PlaceLocation headerAddress = (PlaceLocation) owner;
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) payload;
                int headerViewType = HeaderViewHolder.VIEW_TYPE;
                CommonUtilsKt.checkNotNullParameter(headerViewHolder, "this$0");
                if (headerAddress == null) {
                    HeaderListener headerListener4 = headerViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener4.onAddressClicked(null, index, CommonUtilsKt.getTagString(v));
                    return;
                } else if (headerAddress.address == null || StringExtensions.isBlank(headerAddress.address)) {
                    HeaderListener headerListener5 = headerViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener5.onAddressClicked(null, index, CommonUtilsKt.getTagString(v));
                    return;
                } else {
                    HeaderListener headerListener6 = headerViewHolder.listener;
                    CommonUtilsKt.checkNotNullExpression(v, "it");
                    headerListener6.onAddressClicked(headerAddress, index, CommonUtilsKt.getTagString(v));
                    return;
                }
        }
    }
}
