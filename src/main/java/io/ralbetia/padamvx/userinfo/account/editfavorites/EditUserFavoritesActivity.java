/*
 * Shows the user's favorite addresses from the favorite plan in a list and sends a tapped address
 * to the autocomplete destination for editing. loadFavoritesInfo reads the plan and shows the info
 * text only when home or office is missing. setupFavoritesList then builds a new adapter for that
 * plan. This load-then-setup pair runs in onCreate and again in every onResume, so the list is
 * rebuilt from the current plan whenever the screen comes back. Back navigation through the
 * toolbar or the system button records the same two analytics events before leaving.
 */
package io.ralbetia.padamvx.userinfo.account.editfavorites;

import app.obnolio.actions.DispatchingClickListener;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.header.HeaderListener;
import app.model.HomeOffice;
import app.model.PlaceLocation;
import routing.NavigationKt;
import app.screen.BaseActivity;
import app.screen.Destinations;
import app.account3.Analytics;
import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewDescription;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTitlePage;
import io.ralbetia.padamvx.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class EditUserFavoritesActivity extends BaseActivity implements HeaderListener {

    public static final int NO_VALUE;

    public final String activityName = "Activity_EDIT_FAVORITE";
    /**
     * The screen key used for every appear and click event sent from this activity.
     */
    public final String screenName = AnalyticsNames.screenEventKey(14);
    /**
     * Keyed by boxed view id and filled lazily by findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public EditUserFavoritesActivity() {
        super(false, 3);
    }

    @Override
    public final String getName() {
        return this.activityName;
    }

    static {
        NO_VALUE = 0;
    }

    // Returns the view with the given id, caching it after the first lookup.
    public final View findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(valueOf);
        // Only found views are cached; a missing id is looked up again on later calls.
        if (view == null && (view = findViewById(i)) != null) {
            linkedHashMap.put(valueOf, view);
        }
        return view;
    }

    @Override
    public final void onResume() {
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            // The tracker may be null, in which case the screen appearance is simply not recorded.
            // The same null check guards every tracking call here.
            AnalyticsTracker.trackAppearEvent(analyticsTracker, this.screenName);
        }
        // On first launch the list has already been built in onCreate, so it is built twice. On
        // later resumes, this rebuild picks up favorite-plan changes made while the activity was
        // in the background.
        setupFavoritesList(loadFavoritesInfo());
        super.onResume();
    }

    @Override
    public final void onHeaderTextChanged(String str) {
    }

    @Override
    public final void onAddressClicked(PlaceLocation placeLocation, int i, String str) {
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, this.screenName, getString(R.string.FAVORITE_ADDRESS));
        }
        // The "extra-input" key is added only when a location exists, so an empty slot opens
        // autocomplete with just its position. For example, tapping row 1 without an address sends
        // only extra-favorite-position=1.
        HashMap hashMap = new HashMap();
        if (placeLocation != null) {
            hashMap.put("extra-input", placeLocation.address);
        }
        hashMap.put("extra-favorite-position", Integer.valueOf(i));
        NavigationKt.navigate(this, Destinations.autocomplete, hashMap);
    }

    public final HomeOffice loadFavoritesInfo() {
        HomeOffice favoritePlan = Analytics.getFavoritePlan();
        // The info text is shown when home, office or both are missing, and hidden only when both
        // are set.
        if (favoritePlan.home == null || favoritePlan.office == null) {
            PUITextviewDescription pUITextviewDescription = (PUITextviewDescription) findCachedViewById(R.id.tv_favorites_info);
            CommonUtilsKt.checkNotNullExpression(pUITextviewDescription, "tv_favorites_info");
            CommonUtilsKt.makeVisible(pUITextviewDescription);
        } else {
            PUITextviewDescription pUITextviewDescription2 = (PUITextviewDescription) findCachedViewById(R.id.tv_favorites_info);
            CommonUtilsKt.checkNotNullExpression(pUITextviewDescription2, "tv_favorites_info");
            CommonUtilsKt.makeGone(pUITextviewDescription2);
        }
        return favoritePlan;
    }

    /**
     * Each call installs a new layout manager and a new MultiTypeAdapter; the activity serves as
     * the adapter's HeaderListener.
     */
    public final void setupFavoritesList(HomeOffice homeOffice) {
        ((RecyclerView) findCachedViewById(R.id.rv_favorites)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findCachedViewById(R.id.rv_favorites)).setAdapter(new MultiTypeAdapter(this, homeOffice, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        CommonUtilsKt.checkNotNullParameter(menuItem, "item");
        // Every menu item returns true, but only the item with this id triggers tracking and
        // navigation.
        if (menuItem.getItemId() == 16908332) {
            AnalyticsTracker analyticsTracker = Analytics.userProfile;
            if (analyticsTracker != null) {
                AnalyticsTracker.trackClickSimple(analyticsTracker, this.screenName, getString(R.string.BACK));
            }
            AnalyticsTracker analyticsTracker2 = Analytics.userProfile;
            if (analyticsTracker2 != null) {
                AnalyticsTracker.trackAppearEvent(analyticsTracker2, AnalyticsNames.screenEventKey(6));
            }
            // Calls the superclass directly, skipping this class's onBackPressed, so the two
            // events are recorded once, not twice.
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // System back records the same back click and the appearance of screen key 6 as the
        // toolbar path.
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        if (analyticsTracker != null) {
            AnalyticsTracker.trackClickSimple(analyticsTracker, this.screenName, getString(R.string.BACK));
        }
        AnalyticsTracker analyticsTracker2 = Analytics.userProfile;
        if (analyticsTracker2 != null) {
            AnalyticsTracker.trackAppearEvent(analyticsTracker2, AnalyticsNames.screenEventKey(6));
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_favorites);
        ((PUITextviewTitlePage) findCachedViewById(R.id.tv_favorites_title)).setText(getString(R.string.EDIT_FAVORITES));
        ((PUITextviewDescription) findCachedViewById(R.id.tv_favorites_info)).setText(getString(R.string.favorites_info));
        // The description text is set before the list is loaded, so loadFavoritesInfo only toggles
        // its visibility.
        setupFavoritesList(loadFavoritesInfo());
        ((PUIButtonPrimary) findCachedViewById(R.id.btn_favorites_validate)).setText(getString(R.string.APPLY));
        ((PUIButtonPrimary) findCachedViewById(R.id.btn_favorites_validate)).setOnClickListener(new DispatchingClickListener(1, this));
    }
}
