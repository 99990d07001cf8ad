/*
 * Handles the two buttons of a multidate response row. Action 0 marks the clicked response as
 * selected, moves the shared search to the propositions step and closes the activity. Any other
 * action removes the response from the shared propositions and refreshes the adapter, closing the
 * activity only once none remain. Both paths log the click when an analytics tracker exists, and
 * both cast the holder's listener to MultidatePropositionsActivity.
 */
package app.multidate;

import app.cache.bridge.RideProposalState;
import app.cache.bridge.SearchController;
import app.cache.bridge.SearchStep;
import app.cache.bridge.TripSearchState;

import app.account3.Analytics;

import app.tracking.AnalyticsTracker;

import app.util.CommonUtilsKt;

import android.view.View;

import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.bookingsearch.multidate.MultidatePropositionsActivity;

import java.util.ArrayList;
import java.util.List;

public final class ResponseClickListener implements View.OnClickListener {
    /**
     * MultidateAdapter passes 0 for the select button and 1 for delete; any value other than 0
     * deletes.
     */
    public final int action;
    public final TripSearchState searchResponse;
    public final PropositionViewHolder holder;

    public ResponseClickListener(PropositionViewHolder viewHolder, TripSearchState tripSearchState, int i) {
        this.action = i;
        this.holder = viewHolder;
        this.searchResponse = tripSearchState;
    }

    @Override
    public final void onClick(final View view) {
        int i = this.action;
        TripSearchState tripSearchState = this.searchResponse;
        PropositionViewHolder propositionViewHolder = this.holder;
        switch (i) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(propositionViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(tripSearchState, "$searchResponse");
                MultidatePropositionsActivity seeMoreListener = (MultidatePropositionsActivity) propositionViewHolder.listener;
                seeMoreListener.getClass();
                Analytics analytics = Analytics.instance;
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                if (analyticsTracker != null) {
                    String string = seeMoreListener.getString(R.string.SEE_MORE);
                    CommonUtilsKt.checkNotNullExpression(string, "getString(R.string.SEE_MORE)");
                    AnalyticsTracker.trackClickSimple(analyticsTracker, seeMoreListener.analyticsName, string);
                }

                SearchController searchController = Analytics.getSearchController();
                searchController.getClass();
                List propositions = searchController.state.propositions;
                // Every entry is cleared first, so an earlier selection is undone even if the
                // clicked response is no longer in the list; matching uses equality, so an equal
                // but distinct entry is selected too.
                for (final TripSearchState it : (List<TripSearchState>) propositions) {
                    it.selected = false;
                    // only the clicked response stays selected
                    if(CommonUtilsKt.areEqualNullable(it, tripSearchState)){
                        it.selected = true;
                    }
                }
                Analytics analytics2 = Analytics.instance;
                SearchController searchController2 = Analytics.getSearchController();
                // The step is set before notifyStep so listeners see PROPOSITIONS, and the
                // activity finishes only after that.
                searchController2.step = SearchStep.PROPOSITIONS;
                Analytics.getSearchController().notifyStep();
                seeMoreListener.finish();
                return;
            default:
                /* delete this response */
                CommonUtilsKt.checkNotNullParameter(propositionViewHolder, "this$0");
                CommonUtilsKt.checkNotNullParameter(tripSearchState, "$searchResponse");
                MultidatePropositionsActivity searchResponse2 = (MultidatePropositionsActivity) propositionViewHolder.listener;
                searchResponse2.getClass();
                Analytics analytics3 = Analytics.instance;
                AnalyticsTracker analyticsTracker2 = Analytics.userProfile;
                if (analyticsTracker2 != null) {
                    String string2 = searchResponse2.getString(R.string.DELETE);
                    CommonUtilsKt.checkNotNullExpression(string2, "getString(R.string.DELETE)");
                    AnalyticsTracker.trackClickSimple(analyticsTracker2, searchResponse2.analyticsName, string2);
                }

                RideProposalState rideProposalState = Analytics.getSearchController().state;
                rideProposalState.getClass();
                // Builds a new list instead of editing the shared one; remove drops only the first
                // equal entry, so a duplicate would stay.
                ArrayList propositions2 = new ArrayList(rideProposalState.propositions);
                propositions2.remove(tripSearchState);
                rideProposalState.propositions = propositions2;

                MultidateAdapter multidateAdapter = searchResponse2.multidatePropositionAdapter;

                // The activity's adapter must be initialized by now; otherwise
                // throwUninitializedProperty throws.
                if (multidateAdapter == null) {
                    CommonUtilsKt.throwUninitializedProperty("multidatePropositionAdapter");
                    throw null;
                }
                // refresh the adapter with the updated list
                List propositions3 = Analytics.getSearchController().state.propositions;
                CommonUtilsKt.checkNotNullParameter(propositions3, "updatedList");
                ((ArrayList) multidateAdapter.data).clear();
                ((ArrayList) multidateAdapter.data).addAll(propositions3);
                // The adapter's own ArrayList was refilled with the new list, so its count and
                // rows follow it after this full refresh.
                multidateAdapter.notifyDataSetChanged();

                // The action button is updated for the shorter list; deleting the last response
                // leaves the list empty and closes the screen.
                searchResponse2.setupActionButton();
                if (Analytics.getSearchController().state.propositions.isEmpty()) {
                    searchResponse2.finish();
                }

        }
    }
}
