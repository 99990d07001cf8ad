/*
 * Entry screen behind the navigation drawer that decides where to send the user when it is
 * created. onCreate reads the launch extras. Deep-link data may show an error, or ask before
 * switching territory, and then goes on through a ProceedAction. Otherwise a navigation name from
 * the extras picks a route, and anything unmatched falls back to openHome. openHome copies the
 * brand and the current territory into every analytics provider, then starts the home screen, or
 * the sign-in screen for an unauthenticated user when anonymous access is off. Back presses go to
 * the hosted home fragment, which either leaves the app or steps back through its own states.
 */
package io.ralbetia.padamvx;


import app.tracking.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.screen.BaseDrawerActivity;
import app.screen.Destinations;
import app.screen.IndexedFragmentDestination;
import app.screen.NamedDestination;
import app.screen.ScreenDestinations;

import callbacks.ProceedAction;

import listeners.ActionClickListener;

import app.core4.TerritoryManager;

import fragments.BackPressHandler;

import app.home.ui.HomeFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import model.HomeState;

import routing.GfPoly;

import navigator.Navigator;

import app.core.AppUtils;

import services.ServiceLocator;
import app.account3.Analytics;

import app.account.Territory;

import app.providers.AnalyticsProvider;

public final class MainActivity extends BaseDrawerActivity {

    /**
     * Views cached by boxed Integer id, so repeated findChildView calls for the same id skip
     * findViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Empty name returned by getName for this screen.
     */
    public final String screenName = "";
    /**
     * Container whose current fragment onBackPressed inspects to choose between home-fragment
     * handling and the default.
     */
    public final int fragmentContainerId = R.id.frame_fragments;

    public MainActivity() {
        super();
    }

    @Override
    public final String getName() {
        return this.screenName;
    }

    /**
     * Returns the cached view when present, otherwise looks it up and caches it only if found. An
     * id with no view yields null, and because nothing is stored for it, the lookup is repeated on
     * the next call.
     */
    @Override
    public final View findChildView(int id) {
        LinkedHashMap cache = this.viewCache;
        Object cached = cache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        } else {
            view = (View) cached;
        }

        return view;
    }

    /**
     * Resolves the home route by name and sets its title. It then refreshes the analytics identity
     * and finally starts either the sign-in screen or the home route with the launch extras.
     */
    public final void openHome() {
        NamedDestination screen = AppUtils.routeForName("Home_MAP");
        this.setTitle(AppUtils.getTitle(this, screen.getName()));
        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null) {
            String brand = "Acme Mobility";
            // The brand is stored on the tracker first and then copied into each provider, so the
            // tracker and the providers agree.
            analytics.brandIdentity = brand;
            AnalyticsProvider[] providers = analytics.providers;

            for (AnalyticsProvider provider : providers) {
                provider.brand = brand;
            }

            // Territory keys are pushed only when the current territory has a key. With an empty
            // key, the providers' territory fields are left as they were.
            TerritoryManager.subscribe(analytics);
            if (!TerritoryManager.currentTerritory.isKeyEmpty()) {
                String territoryIdentity = TerritoryManager.currentTerritory.key;
                int count = providers.length;

                for (int index = 0; index < count; ++index) {
                    AnalyticsProvider provider = providers[index];
                    // Re-reads brandIdentity from the tracker, so each provider gets the value the
                    // tracker holds at this point rather than the earlier local.
                    brand = analytics.brandIdentity;
                    provider.territory = territoryIdentity;
                    provider.brand = brand;
                }
            }
        }

        // Signed-out users go to the login screen unless anonymous access is allowed
        if (!TerritoryManager.config.status.anonymousAccessEnabled) {
            if (!ServiceLocator.getAuthService().isAuthenticated()) {
                // Returns early so the home route is not also started on top of the sign-in
                // screen.
                Navigator.startScreen(this, Destinations.signIn, null);
                return;
            }
        }

        // The launch extras are forwarded to the home route unchanged and may be null.
        HashMap extras = this.getExtraHashMap();
        Navigator.startScreen(this, screen, extras);
    }

    @Override
    public final void onBackPressed() {
        // Only the fragment in the main container is checked; any other fragment gets the default
        // back handling.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(this.fragmentContainerId);
        if (fragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            // In its initial state the home fragment has nothing to step back to. The press
            // therefore finishes this activity and those below it with the same affinity, then
            // logs a back click if a tracker exists.
            if (homeFragment.state == HomeState.INITIAL) {
                homeFragment.requireActivity().finishAffinity();
                AnalyticsTracker analytics = Analytics.userProfile;
                if (analytics != null) {
                    String backLabel = homeFragment.getString(2131886222);
                    AnalyticsTracker.trackClickSimple(analytics, homeFragment.analyticsScreen, backLabel);
                }
            } else {
                // Any other home state steps back inside the fragment instead of leaving the
                // screen.
                homeFragment.navigateBack();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes a weak reference so other code can reach this activity without keeping it
        // alive after it is destroyed.
        Analytics.activityRef = new WeakReference<>(this);

        HashMap extras = this.getExtraHashMap();
        Object rawDeepLinkData = extras != null ? extras.get("extra-deeplink-data") : null;
        // Deep-link data counts only when the extra is a HashMap. Any other type is treated as
        // absent, and the navigation branch runs instead.
        HashMap deepLinkData = rawDeepLinkData instanceof HashMap ? (HashMap) rawDeepLinkData : null;

        if (deepLinkData != null) {
            Object rawError = deepLinkData.get("deeplink_error");
            String deeplinkError = rawError instanceof String ? (String) rawError : null;
            Object rawTerritory = deepLinkData.get("territory");
            String territoryId = rawTerritory instanceof String ? (String) rawTerritory : null;

            // An error string takes precedence over any territory. The error dialog is shown, home
            // is opened, and the territory value is ignored.
            if (deeplinkError != null) {
                app.resources.AppUtils.Companion.showErrorDialog(this, deeplinkError, null, this.getString(2131886166), null, null);
                this.openHome();
            } else {
                // proceed continues the launch once the territory question is settled. Each branch
                // below either calls it or hands it to a dialog button.
                ProceedAction proceed = new ProceedAction(28, this);
                if (territoryId == null) {
                    proceed.invoke();
                } else {
                    String currentTerritoryId = TerritoryManager.currentTerritory.key;
                    Iterable territories = TerritoryManager.territories;
                    // Keys of all known territories, used to tell a known target territory from an
                    // unknown one.
                    ArrayList territoryIds = new ArrayList<>();
                    for (Territory territory : (Iterable<Territory>) territories) {
                        territoryIds.add(territory.key);
                    }

                    if (!Objects.equals(currentTerritoryId, territoryId) && territoryIds.contains(territoryId)) {
                        // A known territory other than the current one: ask before switching
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(this.getString(2131886528));
                        builder.setMessage(this.getString(2131886621));
                        builder.setNegativeButton(this.getString(2131886165), new ActionClickListener(proceed, 0));
                        builder.setPositiveButton(this.getString(2131886210), new ActionClickListener(() -> {
                            // Selects the requested territory before proceeding, so the continued
                            // launch runs with the new selection.
                            TerritoryManager.selectTerritory(territoryId);
                            proceed.invoke();
                        }, 2));
                        builder.show();
                    } else if (!Objects.equals(currentTerritoryId, territoryId)) {
                        String message = this.getString(2131886283);
                        String actionText = this.getString(2131886166);
                        app.resources.AppUtils.Companion.showErrorDialog(this, message, null, actionText, null, null);
                        proceed.invoke();
                    } else {
                        // The target equals the current territory, so no switch or question is
                        // needed.
                        proceed.invoke();
                    }
                }
            }
        } else {
            // "Menu_RIDES" (or a bookings list), "Activity_CURRENTRIDE" and the other drawer screens'
            // names map to routes; a missing or different value opens the home screen.
            HashMap navigationExtras = this.getExtraHashMap();
            if (navigationExtras != null) {
                Object rawRoute = navigationExtras.get("extra-navigation-data");
                String navigationRoute = rawRoute instanceof String ? (String) rawRoute : null;
                GfPoly route = null;
                if ("Menu_RIDES".equals(navigationRoute)) {
                    route = ScreenDestinations.ridesTabRoute;
                } else if ("Activity_CURRENTRIDE".equals(navigationRoute)) {
                    route = ScreenDestinations.ridesRoute;
                }
                // New bookings from the booking funnel open the rides tab, which lists them.
                if (route == null && navigationExtras.containsKey("extra-bookings-list")) {
                    route = ScreenDestinations.ridesTabRoute;
                }
                // Any other name except Home_MAP is looked up. Only a destination that indexes a
                // fragment becomes a route, so a name resolving to another kind still falls back
                // to openHome.
                NamedDestination drawerScreen = navigationRoute != null && !"Home_MAP".equals(navigationRoute) ? AppUtils.routeForName(navigationRoute) : null;
                if (route == null && drawerScreen instanceof IndexedFragmentDestination) {
                    route = new GfPoly(drawerScreen);
                }

                if (route != null) {
                    Navigator.openRoute(this, route, navigationExtras, false);
                } else {
                    this.openHome();
                }
            } else {
                this.openHome();
            }
        }
    }

}
