package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.account3.Analytics;
import app.cache.bridge.SearchController;
import app.cache.bridge.SearchStep;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.utils.views.inappbanner.NotificationFullPageActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import start.Launch;
import stubs.server.StubBackend;

/** Area "support": contact, notifications and in-app banners, deep links, server settings. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
        Launch.freshProcess();
        // Preferences read from this run's files (the in-app message not shown yet).
        app.core.AppContext.getInstance().preferences = null;
    }

    @After
    public void stopBackend() {
        backend.stop();
        Launch.freshProcess();
    }

    /** The intent the last tap sent to another app of the device. */
    private static Intent sent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** U1: the contact screen lists the seed's service pages; its rows open the dialer, the mail app and the browser. */
    @Test
    public void contactRowsOpenDialerMailAndLegalPages() throws Exception {
        Activity screen = Launch.step(Launch.openDrawer(Launch.homeInLyon()), "tap:text=Contact");
        assertEquals(Arrays.asList("Informations", "Horaires", "Tarifs"), Launch.rows(screen, "recyclerView_contact_item", "tv_name"));

        Launch.step(screen, "tap:btn_contact");
        Launch.findText(screen, "Appeler Agence de Lyon").performClick();
        Intent dial = sent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+33400000000", dial.getData().getSchemeSpecificPart());

        Launch.step(screen, "tap:btn_contact");
        Launch.findText(screen, "Écrire un e-mail").performClick();
        Intent mail = sent();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.test", mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());

        ((View) Launch.findText(screen, "MENTIONS LÉGALES").getParent()).performClick();
        assertEquals("https://example.test/mentions-legales", sent().getDataString());
    }

    /** The server settings screen, reached from the side menu's debug block as a developer does. */
    private static Activity serverSettings() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity screen = Launch.step(Launch.openDrawer(Launch.homeInLyon()), "tap:block_debug_settings");
        return Launch.step(screen, "tap:btn_server_settings");
    }

    private static String title(Activity screen) {
        return String.valueOf(((AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    /** U5: add, edit and delete a server; a server that answers its health check can be switched on. */
    @Test
    public void serversAreAddedEditedDeletedTestedAndSwitched() throws Exception {
        Activity screen = serverSettings();
        assertEquals(Arrays.asList("Production", "Local"), Launch.rows(screen, "rv_servers", "serverName"));
        for (String step : new String[] {"tap:fab_add_server", "type:et_server_name=Recette", "type:et_server_url=http://recette.example", "tap:android:button1"}) {
            Launch.step(screen, step);
        }
        assertEquals(Arrays.asList("Production", "Local", "Recette"), Launch.rows(screen, "rv_servers", "serverName"));
        assertEquals("3 servers", title(screen));
        for (String step : new String[] {"tap:text=Recette", "tap:btnEdit", "type:et_server_name=Staging", "tap:android:button1"}) {
            Launch.step(screen, step);
        }
        assertEquals(Arrays.asList("Production", "Local", "Staging"), Launch.rows(screen, "rv_servers", "serverName"));
        for (String step : new String[] {"tap:text=Staging", "tap:btnDelete", "tap:android:button1"}) {
            Launch.step(screen, step);
        }
        assertEquals(Arrays.asList("Production", "Local"), Launch.rows(screen, "rv_servers", "serverName"));

        Launch.step(screen, "type:search_src_text=Local");
        Launch.step(screen, "tap:btnTestServer");
        assertEquals("✓ AVAILABLE", ((TextView) Launch.find(screen, "btnTestServer")).getText().toString());
        Launch.step(screen, "tap:btnSwitchOn");
        Activity restarted = Launch.step(screen, "tap:android:button1");
        assertEquals(backend.baseUrl(), Analytics.server.getUrl());
        assertEquals(MainActivity.class, restarted.getClass());
    }

    /** A server that doesn't answer fails its test, and can't be switched on. */
    @Test
    public void serverThatDoesNotAnswerFailsItsTest() throws Exception {
        StubBackend stopped = StubBackend.start(0, "stubs/server/seed.json");
        stopped.stop();
        Activity screen = serverSettings();
        for (String step : new String[] {"tap:fab_add_server", "type:et_server_name=Recette", "type:et_server_url=" + stopped.baseUrl(),
                "tap:android:button1", "type:search_src_text=Recette", "tap:btnTestServer"}) {
            Launch.step(screen, step);
        }
        assertEquals("x TEST AGAIN", ((TextView) Launch.find(screen, "btnTestServer")).getText().toString());
        assertFalse(Launch.find(screen, "btnSwitchOn").isEnabled());
    }

    /** A search that matches no server empties the list; clearing it lists every server again. */
    @Test
    public void searchWithoutMatchEmptiesTheServerList() throws Exception {
        Activity screen = serverSettings();
        Launch.step(screen, "type:search_src_text=nothing");
        assertEquals(Arrays.asList(), Launch.rows(screen, "rv_servers", "serverName"));
        Launch.step(screen, "type:search_src_text=");
        assertEquals(Arrays.asList("Production", "Local"), Launch.rows(screen, "rv_servers", "serverName"));
    }

    /** U3: the home's in-app banner opens its message on a full page, and its close button hides it. */
    @Test
    public void inAppBannerOpensFullPageAndCloses() throws Exception {
        Activity home = Launch.homeInLyon();
        Activity page = Launch.step(home, "tap:tv_in_app_banner_title");
        assertEquals(NotificationFullPageActivity.class, page.getClass());
        assertEquals("Bienvenue", ((TextView) Launch.find(page, "tv_notification_long_title")).getText().toString());
        assertSame(home, Launch.step(page, "tap:btn_close_notification_full_page"));
        Launch.step(home, "tap:iv_in_app_banner_close_icon");
        assertEquals(View.GONE, home.findViewById(R.id.home_inapp_container).getVisibility());
    }

    /** U4: a search link sets the search (places and date) and opens home in its search state. */
    @Test
    public void searchLinkOpensHomeWithTheSearchSet() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher(null, "rides://search?departure_latitude=45.7578&departure_longitude=4.832"
                + "&destination_latitude=45.7606&destination_longitude=4.8595&departure_display_name=Bellecour"
                + "&arrival_display_name=Part-Dieu&requested_departure_time=2026-12-17T08:30:00Z"));
        assertEquals(MainActivity.class, screen.getClass());
        SearchController search = Analytics.searchController();
        assertEquals("Bellecour", search.state.origin.getPoint().name);
        assertEquals("Part-Dieu", search.state.destination.getPoint().name);
        assertEquals(SearchStep.PARAMETERS_SET, search.step);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView_map_back).getVisibility());
    }

    /** A link the app doesn't know falls back to home, as a home link does. */
    @Test
    public void unknownLinkOpensHome() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher(null, "rides://nowhere?x=1"));
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(SearchStep.INITIAL, Analytics.searchController().step);
    }

    /** A home link naming a territory the app doesn't know shows the app's own error over home. */
    @Test
    public void linkToUnknownTerritoryShowsTheError() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher(null, "rides://home?territory=paris"));
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("Ce lien concerne un territoire inconnu.",
                ((TextView) Launch.find(screen, "dialog_choice_title")).getText().toString());
    }

    /** A booking link finds its booking among the next ones and opens the rides list. */
    @Test
    public void bookingLinkOpensTheRides() throws Exception {
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher(null, "rides://booking?booking_id=501"));
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) Launch.find(screen, "rv_upcoming_rides")).getAdapter().getItemCount());
    }
}
