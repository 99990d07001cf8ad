/*
 * Lists the multidate ride propositions held in the search controller's state and lets the user go
 * on to book them. onCreate records the screen's appearance, sets the banner text, binds the
 * propositions to a MultidateAdapter in a RecyclerView and wires the Continue button. Leaving by
 * the back key or the up arrow empties state.propositions and calls notifyStep on the search
 * controller. As SignInFlowListener, it sends a logged-in user to phone validation when the
 * sign-in flow ends, whether it was completed or cancelled.
 */
package io.ralbetia.padamvx.bookingsearch.multidate;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.account3.Analytics;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerInformation;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.utils.CustomLayoutManager.NoScrollLinearLayoutManager;

import java.util.LinkedHashMap;

import app.multidate.MultidateAdapter;
import app.multidate.MultidateListener;
import ui.signin.SignInFlowListener;

import navigation.EnumUtils;

import app.screen.BaseActivity;
import app.screen.Destinations;

import app.cache.bridge.RideProposalState;
import app.cache.bridge.SearchController;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

public final class MultidatePropositionsActivity extends BaseActivity implements SignInFlowListener, MultidateListener {
    public static final int MULTIDATE_PROPOSITIONS_GO_BACK = 0;
    /**
     * Built in onCreate over the propositions read at that moment, and bound to the propositions
     * RecyclerView.
     */
    public MultidateAdapter multidatePropositionAdapter;
    public final LinkedHashMap _$_findViewCache;
    public final String screenName;
    public final String analyticsName;

    public MultidatePropositionsActivity() {
        super(false, 3);
        this._$_findViewCache = new LinkedHashMap<>();
        this.screenName = "Fragment_MULTIDATE_PROPOSITIONS";
        this.analyticsName = AnalyticsNames.screenEventKey(19);
    }

    @Override
    public final void onSignInRequested() {
    }

    @Override
    public final String getName() {
        return screenName;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow clears the propositions and notifies first, then calls BaseActivity's
        // onBackPressed directly, bypassing this class's override so the clearing is not repeated.
        if (item.getItemId() == android.R.id.home) {
            Analytics instance = Analytics.instance;
            SearchController searchController = Analytics.getSearchController();
            RideProposalState state = searchController.state;
            // Reset to an empty list so the search state no longer holds the propositions shown here once
            // the user backs out.
            state.propositions = Collections.emptyList();
            searchController.notifyStep();
            super.onBackPressed();
        }
        // Returns true for every item, so any menu item counts as handled even when nothing was
        // done.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_multidate_propositions);
        Analytics instance = Analytics.instance;
        AnalyticsTracker smsCodeManager = Analytics.userProfile;
        // The appearance is recorded only when Analytics.userProfile is set; otherwise no event is
        // sent.
        if (smsCodeManager != null) {
            AnalyticsTracker.trackAppearEvent(smsCodeManager, this.analyticsName);
        }
        PUIBannerInformation bannerInformation = (PUIBannerInformation) _$_findCachedViewById(R.id.bannerInformation);
        String string = getString(R.string.FLOW_MAIL_SMS_PER_MD_INFO_PROPOSITIONS);
        bannerInformation.setBannerText(string);
        // propositions is read once, when the screen is created.
        this.multidatePropositionAdapter = new MultidateAdapter(this, this, Analytics.getSearchController().state.propositions);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_multidate_propositions)).setLayoutManager(new NoScrollLinearLayoutManager(1));
        RecyclerView rv_multidate_propositions = (RecyclerView) _$_findCachedViewById(R.id.rv_multidate_propositions);
        MultidateAdapter multidateAdapter = this.multidatePropositionAdapter;
        rv_multidate_propositions.setAdapter(multidateAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.rv_multidate_propositions)).setHasFixedSize(true);
        setupActionButton();
    }

    /**
     * Continue books the days' rides together (each day's chosen one, else its first): signed in,
     * the customer's profile is fetched again behind a loader, then DeferredAction opens the
     * checkout, or the free booking, with the basket's propositions; else the sign-in sheet opens.
     */
    public final void setupActionButton() {
        ((PUIButtonPrimary) _$_findCachedViewById(R.id.btnProceed)).setText(getString(R.string.CONTINUE));
        ((PUIButtonPrimary) _$_findCachedViewById(R.id.btnProceed)).setOnClickListener(view -> {
            // When not signed in, only the sign-in dialog opens; no profile fetch or booking
            // starts from this click.
            if (!services.ServiceLocator.getAuthService().isAuthenticated()) {
                new ui.signin.SignInDialog(this, this, false, 0).dialog.show();
                return;
            }
            app.runtime.BaseDialog dialog = app.resources.AppUtils.showLoadingDialog(this);
            java.util.HashMap<String, Object> extras = new java.util.HashMap<>();
            // The extras carry the basket's propositions under extra-propositions-list, not the
            // state.propositions shown in the list.
            extras.put("extra-propositions-list", Analytics.getAccountService().basket.propositions());
            app.cache.bridge.SessionManager session = Analytics.getSessionManager();
            session.fetchProfile(new app.ride.ui.CallbackHandler(session, 23, new app.compose.DeferredAction(dialog, this, extras, 2)),
                    (message, code) -> {
                        // On failure the loader is dismissed before the error dialog appears;
                        // String.valueOf turns a null message into the text null.
                        dialog.dismiss();
                        app.resources.AppUtils.showErrorDialog(this, String.valueOf(message), null, getString(R.string.ACTION_OK), null, null);
                        return kotlin.Unit.INSTANCE;
                    });
        });
    }

    @Override
    public final void onFlowCancelled() {
        // Both sign-in outcomes lead the same way: a logged-in user goes to phone validation,
        // otherwise nothing happens.
        if (Analytics.getSession().isLoggedIn()) {
            EnumUtils.navigateTo(this, Destinations.validatePhone, null);
        }
    }

    @Override
    public final void onFlowCompleted() {
        if (Analytics.getSession().isLoggedIn()) {
            EnumUtils.navigateTo(this, Destinations.validatePhone, null);
        }
    }

    // Looks a view up once and keeps it cached by id
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap map = _$_findViewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public final void onBackPressed() {
        // Unlike the up arrow path, the parent's back handling runs first and the propositions are
        // cleared after it.
        super.onBackPressed();
        Analytics instance = Analytics.instance;
        SearchController searchController = Analytics.getSearchController();
        RideProposalState state = searchController.state;
        state.propositions = Collections.emptyList();
        searchController.notifyStep();
    }
}
