/*
 * Robolectric tests that start the app from its launcher against a seeded local backend and follow
 * the splash, stored preferences, analytics events and the home screen. Setup forces a garbage
 * collection, starts the backend, clears the static territory and cached preferences and points
 * the launcher at the backend; teardown stops it. The tests cover a signed-in start that refreshes
 * the profile and registers the device, and a refused token that goes to territory selection
 * without registering. They also cover a banner shown once per event, the sign-up click's
 * analytics, the screen chosen after a ride dialog by price, and which preference store holds
 * shown rides and events.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.account.Territory;
import app.account3.Analytics;
import app.core.AppContext;
import app.core4.TerritoryManager;
import app.home.ui.DialogDismissAction;
import app.home.ui.HomeFragment;
import app.model.Booking;
import app.runtime.BaseDialog;
import app.runtime.DialogParams;
import app.ui3.AppPreferences;

import deviceinfo.DeviceInfo;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.payment.velbebex.VelbeBexActivity;
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.Launch;
import stubs.server.StubBackend;

/** Splash (S1), preferences (S12), analytics (S13) and the home screen (S15), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Services built in an earlier test hold the API client weakly: a collection must not stop them.
        System.gc();
        backend = StubBackend.start(0, "stubs/server/seed.json");
        // A fresh process: no territory chosen yet, preferences read from this run's files.
        TerritoryManager.currentTerritory = new Territory();
        AppContext.getInstance().preferences = null;
        Launch.serverUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The general store is the file where shown marketing events are recorded; opening it through
     * the application reads the same file the app writes.
     */
    private static SharedPreferences generalStore() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("io.ralbetia.padamvx.SharedPreferences", Context.MODE_PRIVATE);
    }

    private static String banner(Activity home) {
        TextView title = home.findViewById(R.id.tv_in_app_banner_title);
        // Returns null when the banner title view is absent from the layout, which the tests read
        // as no banner shown.
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void aSignedInUserIsRefreshedAndTheDeviceRegisteredBeforeHome() throws Exception {
        // Clearing the stored profile first makes the email checked below come from the refresh
        // done during this launch, not from an earlier test.
        Analytics.storedPhone = null;
        Analytics.INSTANCE.updateToken("demo-token");
        Activity screen = Launch.settle(Launch.launcher());
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals("demo@example.test", Analytics.storedPhone.email);
        assertEquals("lyon", TerritoryManager.currentTerritory.key);
        // The backend is queried by this device's identifier; a non-null record shows that
        // registration reached the server.
        assertNotNull(backend.device(DeviceInfo.get().identifier));
    }

    @Test
    public void aRefusedProfileRefreshStillLetsTheSplashGoOnWithoutRegistering() throws Exception {
        // The backend refuses this token, yet the splash must still move on, to territory
        // selection, and no device record may exist afterwards.
        Analytics.INSTANCE.updateToken("expired-token");
        Activity screen = Launch.settle(Launch.launcher());
        assertTrue(screen.getClass().getName(), screen instanceof TerritorySelectionActivity);
        assertNull(backend.device(DeviceInfo.get().identifier));
    }

    @Test
    public void homeShowsTheTerritorysInAppNotificationOnlyOnce() throws Exception {
        Activity home = Launch.homeInLyon();
        assertTrue(home.getClass().getName(), home instanceof MainActivity);
        assertEquals("Bienvenue", banner(home));
        // The map focus latitude is expected to be set from the Lyon territory as soon as home
        // opens.
        assertEquals(45.764, app.route.MapFragment.mapFocusArea.latitude, 1e-6);

        // A second launch reaches home with the event already recorded, so no banner appears and
        // the stored list still holds the single entry 1.
        home = Launch.settle(Launch.launcher());
        assertTrue(home.getClass().getName(), home instanceof MainActivity);
        assertNull(banner(home));
        assertEquals("[1]", generalStore().getString("shown_marketing_events", null));
    }

    @Test
    public void shownEventsNoLongerOfferedAreForgotten() throws Exception {
        // Seeds an event id the backend no longer offers; after home opens the list holds only the
        // offered one, so the old entry is dropped rather than kept beside it.
        generalStore().edit().putString("shown_marketing_events", "[5]").commit();
        Activity home = Launch.homeInLyon();
        assertEquals("Bienvenue", banner(home));
        assertEquals("[1]", generalStore().getString("shown_marketing_events", null));
    }

    @Test
    public void signUpOpensTheSignInSheetAndTheClickCarriesBrandAndTerritory() throws Exception {
        Activity home = Launch.homeInLyon();
        Launch.step(home, "tap:button_home_sign_up");
        assertNotNull(Launch.dialog());
        // Events are gathered from both the sent and pending queues of the first provider, so the
        // check does not depend on whether the click has been flushed yet.
        java.util.List<HashMap> events = new java.util.ArrayList<>(Analytics.userProfile.providers[0].sender.sent);
        events.addAll(Analytics.userProfile.providers[0].sender.pending);
        // The click is found by its value under the integer key 37; if none matches, the failure
        // message prints every gathered event to show what was recorded instead.
        HashMap click = events.stream().filter(e -> "ON Home_MAP".equals(e.get(37))).findFirst().orElse(null);
        assertNotNull(String.valueOf(events), click);
        assertEquals("Acme Mobility", click.get("dimension1"));
        assertEquals("lyon", click.get("dimension2"));
    }

    @Test
    public void aPaidRideGoesToCheckoutAndAFreeOneToTheFreeRide() throws Exception {
        Activity home = Launch.homeInLyon();
        // The home fragment is taken from the activity's fragment container so the dismiss action
        // runs against the live fragment.
        HomeFragment fragment = (HomeFragment) ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_fragments);
        Booking ride = new Booking();
        ride.price = 2.5;
        // The dismiss action is invoked directly, without showing the dialog, and picks the next
        // screen from the booking price: 2.5 leads to the checkout activity.
        new DialogDismissAction(new BaseDialog(home, new DialogParams()), ride, fragment, new HashMap<>()).invoke();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second call
        // below sees only the activity started for the free ride.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VelbeBexActivity.class.getName(), next.getComponent().getClassName());

        // The same Booking object is reused with only its price changed, so a price of 0.0 is the
        // sole difference that selects the free-ride screen.
        ride.price = 0.0;
        new DialogDismissAction(new BaseDialog(home, new DialogParams()), ride, fragment, new HashMap<>()).invoke();
        next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.ralbetia.padamvx.bookingvalidation.FreeRideActivity", next.getComponent().getClassName());
    }

    @Test
    public void ridesOfferedForRatingAreKeptInTheGeneralStoreApartFromTutorialsAndPopups() {
        // Each getter is checked empty first, then the same keys are written to tutoPrefs and
        // popupPrefs to show the getters ignore those stores.
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getShownRidesToRate().isEmpty());
        assertNull(preferences.getShownMarketingEvents());
        preferences.tutoPrefs.edit().putString("shown_ride_to_rate", "[9]").commit();
        preferences.popupPrefs.edit().putString("shown_marketing_events", "[9]").commit();
        assertTrue(preferences.getShownRidesToRate().isEmpty());
        // Once the keys are in prefs, "[501]" reads back as the single entry 501, while text that
        // does not parse makes getShownMarketingEvents return null.
        preferences.prefs.edit().putString("shown_ride_to_rate", "[501]").putString("shown_marketing_events", "not json").commit();
        assertEquals(501, preferences.getShownRidesToRate().get(0));
        assertNull(preferences.getShownMarketingEvents());
    }
}
