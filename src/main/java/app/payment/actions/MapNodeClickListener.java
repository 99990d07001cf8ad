/*
 * Each instance of one listener class handles one of several map-node buttons. The id given to the
 * constructor picks the branch that onClick runs, and the MultiStateHolder supplies what that
 * branch reads: quinary as the tracking name, tertiary as the HomeFragment and secondary as the
 * NavNode. Branches 0 and 1 write the node into the fragment's RoutePlanner and into the shared
 * SearchController state, then notify and clear selectedNode. Branch 2 only moves the map camera.
 * Any other id clears the selection and notifies. The fragment's nodesInMapManager or mapDelegate
 * must be set before a click reaches a branch that reads it.
 */
package app.payment.actions;

import app.model.NavNode;

import app.holder.MultiStateHolder;

import app.home.map.HomeMapListener;
import app.home.ui.HomeFragment;

import app.route.MapFragment;
import app.route.RoutePlanner;

import app.account3.Analytics;

import app.cache.bridge.SearchController;
import app.cache.bridge.RideProposalState;

import app.tracking.AnalyticsTracker;

import app.util.CommonUtilsKt;
import app.util.TextRangeUtil;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

/**
 * Click listener for the node actions on the home map; the class id selects the action.
 */
public final class MapNodeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Ids 0, 1 and 2 have their own branches, and every other
     * value, negative ones included, runs the default branch.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Holder read by every branch. Its fields are cast on each click, so a holder filled with
     * other types fails with ClassCastException only when the button is tapped, not at
     * construction.
     */
    public final /* synthetic */ MultiStateHolder f$0;

    /**
     * Both values are stored as given with no check, so a mistyped id silently selects the default
     * branch rather than failing.
     */
    public /* synthetic */ MapNodeClickListener(MultiStateHolder multiStateHolder, int i2) {
        this.$r8$classId = i2;
        this.f$0 = multiStateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.$r8$classId;
        MultiStateHolder this$0 = this.f$0;
        // Every branch first sends a confirm-order event labelled with the view's tag, but only
        // when Analytics.userProfile is set. Without it the action still runs, just untracked.
        switch (i2) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                Analytics analytics = Analytics.instance;
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker, (String) this$0.quinary, CommonUtilsKt.getTagString(view));
                }
                // tertiary goes through HomeMapListener and then HomeFragment. A listener
                // implementation that is not a HomeFragment throws ClassCastException here, after
                // the click has already been tracked.
                HomeFragment homeFragment = (HomeFragment) ((HomeMapListener) this$0.tertiary);
                NavNode placeContact = (NavNode) this$0.secondary;
                // Dereferencing homeFragment makes a null tertiary fail here with
                // NullPointerException, before any state changes.
                homeFragment.getClass();
                CommonUtilsKt.checkNotNullParameter(placeContact, "dropoffNode");
                RoutePlanner routePlanner = homeFragment.nodesInMapManager;
                // The planner must be initialised by the fragment before this listener can fire.
                // If it is not, throwUninitializedProperty reports it, and the following throw
                // null still ends the branch with NullPointerException if that helper returns.
                if (routePlanner != null) {
                    // The node is written both to the map planner and, below, to the search
                    // state's destination, so the map and the search form keep the same dropoff.
                    routePlanner.setDropoffNode(placeContact);
                    SearchController searchController = Analytics.getSearchController();
                    searchController.getClass();
                    RideProposalState searchState = searchController.state;
                    searchState.destination = placeContact;
                    // notifyStep runs only after destination is assigned, so anything reacting to
                    // it reads the new value. selectedNode is cleared after that notification, not
                    // before it.
                    searchController.notifyStep();
                    Analytics.getSearchController().selectedNode = null;
                    return;
                }
                CommonUtilsKt.throwUninitializedProperty("mNodesInMapManager");
                throw null;
            // Same sequence as case 0, but for pickup: setPickupNode and the state's origin are
            // updated instead of the dropoff and destination.
            case 1:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                Analytics analytics2 = Analytics.instance;
                AnalyticsTracker analyticsTracker2 = Analytics.userProfile;
                if (analyticsTracker2 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker2, (String) this$0.quinary, CommonUtilsKt.getTagString(view));
                }
                HomeFragment homeFragment2 = (HomeFragment) ((HomeMapListener) this$0.tertiary);
                NavNode placeContact2 = (NavNode) this$0.secondary;
                homeFragment2.getClass();
                CommonUtilsKt.checkNotNullParameter(placeContact2, "pickupNode");
                RoutePlanner routePlanner2 = homeFragment2.nodesInMapManager;
                if (routePlanner2 != null) {
                    routePlanner2.setPickupNode(placeContact2);
                    SearchController searchController2 = Analytics.getSearchController();
                    searchController2.getClass();
                    RideProposalState searchState2 = searchController2.state;
                    searchState2.origin = placeContact2;
                    searchController2.notifyStep();
                    Analytics.getSearchController().selectedNode = null;
                    return;
                }
                CommonUtilsKt.throwUninitializedProperty("mNodesInMapManager");
                throw null;
            case 2:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                AnalyticsTracker analyticsTracker3 = Analytics.userProfile;
                if (analyticsTracker3 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker3, (String) this$0.quinary, CommonUtilsKt.getTagString(view));
                }
                HomeFragment homeFragment3 = (HomeFragment) ((HomeMapListener) this$0.tertiary);
                NavNode focusedContact = (NavNode) this$0.secondary;
                homeFragment3.getClass();
                CommonUtilsKt.checkNotNullParameter(focusedContact, "focusNode");
                // A fresh LatLng is built from the node's coordinates. The Maps LatLng constructor
                // clamps latitude to −90..90 and wraps longitude into −180..180, so out-of-range
                // node data still yields a usable camera target.
                LatLng latLng = new LatLng(focusedContact.position.latitude, focusedContact.position.longitude);
                MapFragment mapFragment = homeFragment3.mapDelegate;
                // Unlike cases 0 and 1, this branch does not touch the search state or the
                // selection, so focusing a node leaves the current search unchanged.
                if (mapFragment != null) {
                    TextRangeUtil.moveCamera(mapFragment, latLng);
                    return;
                } else {
                    CommonUtilsKt.throwUninitializedProperty("mapDelegate");
                    throw null;
                }
            // No node is read here. The selection is cleared first and notifyStep follows, which
            // is the reverse of the order in cases 0 and 1, so observers see selectedNode already
            // null.
            default:
                CommonUtilsKt.checkNotNullParameter(this$0, "this$0");
                Analytics analytics3 = Analytics.instance;
                AnalyticsTracker analyticsTracker4 = Analytics.userProfile;
                if (analyticsTracker4 != null) {
                    AnalyticsTracker.trackConfirmOrder(analyticsTracker4, (String) this$0.quinary, CommonUtilsKt.getTagString(view));
                }
                HomeFragment homeFragment4 = (HomeFragment) ((HomeMapListener) this$0.tertiary);
                homeFragment4.getClass();
                Analytics.getSearchController().selectedNode = null;
                Analytics.getSearchController().notifyStep();
                return;
        }
    }
}
