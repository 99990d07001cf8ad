package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.AccountSettingsFragment;
import app.account3.Analytics;
import app.compat.DelegateWrapper;
import app.core4.TerritoryManager;
import app.home.ui.HomeFragment;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.debug_settings.DebugSettingsActivity;
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity;
import io.ralbetia.padamvx.utils.ActivityContainer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import navigator.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import start.Launch;
import stubs.server.StubBackend;

/** The start's shell: main routing, drawer, screen routing, base activity, session, debug settings. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private static final String MAP = "Réserver un trajet";
    private static final String RIDES = "Mes trajets";
    private static final String WALLET = "Portefeuille";
    private static final String CONTACT = "Contact";

    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
        Launch.freshProcess();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Later test classes start from the state a new install has.
        Launch.freshProcess();
    }

    /** The seed user signed in: the splash refreshes the profile, whose territory is Lyon, and opens home. */
    private static Activity signedInHome() throws Exception {
        Launch.signIn("demo-token");
        return Launch.settle(Launch.launcher());
    }

    private static Activity tapRow(Activity screen, String text) throws Exception {
        RecyclerView menu = (RecyclerView) Launch.find(screen, "block_menu_items");
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_menu_navigation_item)).getText().toString())) {
                row.performClick();
                return afterAnimations(screen);
            }
        }
        throw new AssertionError("no drawer row " + text);
    }

    /** Lets the drawer's slide finish: the host's clock only moves when told, and draws no frames. */
    private static Activity afterAnimations(Activity screen) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View drawer = screen.findViewById(R.id.drawer_layout);
        if (drawer != null) {
            drawer.computeScroll();
        }
        return Launch.settle(screen);
    }

    private static Fragment shownFragment(Activity screen, int containerId) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(containerId);
    }

    private static void confirm() {
        Launch.dialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    // S3: the drawer of a signed-in user in a territory with payment, its credits tag, territory block and
    // version; back first closes the drawer.
    @Test
    public void drawerOfASignedInUserWithPaymentOffersMapRidesWalletAndContact() throws Exception {
        Activity screen = Launch.openDrawer(signedInHome());
        assertTrue(screen instanceof MainActivity);
        assertEquals(Arrays.asList(MAP, RIDES, WALLET, CONTACT), Launch.rows(screen, "block_menu_items", "tv_menu_navigation_item"));
        RecyclerView menu = (RecyclerView) Launch.find(screen, "block_menu_items");
        assertEquals(View.VISIBLE, menu.getChildAt(2).findViewById(R.id.tv_credits_tag).getVisibility());
        assertEquals("Lyon", ((TextView) Launch.find(screen, "textView_current_territory")).getText().toString());
        assertEquals(1, ((ViewGroup) Launch.find(screen, "block_current_territory_info")).getChildCount());
        assertEquals("v2.30.33.152", ((TextView) Launch.find(screen, "tv_version")).getText().toString());

        screen = afterAnimations(Launch.step(screen, "back"));
        assertTrue(screen instanceof MainActivity);
        assertFalse(screen.isFinishing());
        assertFalse(((DrawerLayout) Launch.find(screen, "drawer_layout")).isDrawerOpen(android.view.Gravity.START));
    }

    // S3: without a session, Rides and Wallet are left out even where the territory has payment.
    @Test
    public void drawerWithoutASessionHidesRidesAndWallet() throws Exception {
        Activity screen = Launch.openDrawer(Launch.homeInLyon());
        assertEquals(Arrays.asList(MAP, CONTACT), Launch.rows(screen, "block_menu_items", "tv_menu_navigation_item"));
    }

    // S3: the territory block opens the territory list; in Annecy (no payment) the wallet is left out.
    @Test
    public void drawerInATerritoryWithoutPaymentHidesTheWallet() throws Exception {
        Activity screen = Launch.step(Launch.openDrawer(signedInHome()), "tap:block_territory");
        assertTrue(screen instanceof TerritorySelectionActivity);
        screen = Launch.step(screen, "tap:block_territory_item");
        screen = Launch.step(screen, "tap:btn_validate_territory");
        assertEquals("annecy", TerritoryManager.currentTerritory.key);
        screen = Launch.openDrawer(screen);
        assertEquals(Arrays.asList(MAP, RIDES, CONTACT), Launch.rows(screen, "block_menu_items", "tv_menu_navigation_item"));
    }

    // S2: extras naming the rides screen open it instead of home.
    @Test
    public void extrasNamingTheRidesScreenOpenIt() throws Exception {
        Launch.signIn("demo-token");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra-navigation-data", "Menu_RIDES");
        Activity screen = Launch.settle(Launch.launcher(extras));
        assertTrue(screen instanceof MainActivity);
        assertEquals("Menu_RIDES", shownFragment(screen, R.id.frame_fragments).getTag());
    }

    // S2: a drawer screen asked for from another screen opens in home, which is started for it.
    @Test
    public void aDrawerScreenAskedForFromAnotherScreenOpensInHome() throws Exception {
        Activity screen = Launch.step(Launch.openDrawer(Launch.homeInLyon()), "tap:block_territory");
        assertTrue(screen instanceof TerritorySelectionActivity);
        Navigator.startScreen(screen, Destinations.contactMenu, null);
        screen = Launch.settle(screen);
        assertTrue(screen instanceof MainActivity);
        assertEquals("Menu_CONTACT", shownFragment(screen, R.id.frame_fragments).getTag());
    }

    // S2: a deep link to another known territory asks first, and switches on yes.
    @Test
    public void deepLinkToAnotherTerritoryAsksThenSwitches() throws Exception {
        Launch.signIn("demo-token");
        HashMap<String, Object> link = new HashMap<>();
        link.put("territory", "annecy");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra-deeplink-data", link);
        Activity screen = Launch.settle(Launch.launcher(extras));
        assertEquals("lyon", TerritoryManager.currentTerritory.key);
        confirm();
        screen = Launch.settle(screen);
        assertEquals("annecy", TerritoryManager.currentTerritory.key);
        assertTrue(shownFragment(screen, R.id.frame_fragments) instanceof HomeFragment);
    }

    // S2: a deep-link error is shown over the home screen.
    @Test
    public void deepLinkErrorShowsOverHome() throws Exception {
        Launch.signIn("demo-token");
        HashMap<String, Object> link = new HashMap<>();
        link.put("deeplink_error", "Lien inconnu");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra-deeplink-data", link);
        Activity screen = Launch.settle(Launch.launcher(extras));
        assertEquals("Lien inconnu", ((TextView) Launch.find(screen, "dialog_choice_title")).getText().toString());
        assertTrue(shownFragment(screen, R.id.frame_fragments) instanceof HomeFragment);
    }

    // S4 and S3: a drawer row opens its screen by name, titled from it; back returns to the first row (home).
    @Test
    public void drawerRowOpensItsScreenByNameAndBackReturnsHome() throws Exception {
        Activity screen = tapRow(Launch.openDrawer(Launch.homeInLyon()), CONTACT);
        assertEquals("Menu_CONTACT", shownFragment(screen, R.id.frame_fragments).getTag());
        assertEquals(CONTACT, screen.getTitle().toString());

        screen = afterAnimations(Launch.step(screen, "back"));
        assertFalse(screen.isFinishing());
        assertTrue(shownFragment(screen, R.id.frame_fragments) instanceof HomeFragment);
        assertEquals(MAP, screen.getTitle().toString());
    }

    // S7 and S4: the account screen opens in the fragment host with the fetched profile; logout clears
    // the token, the territory and the preferences, and the app asks for a territory again.
    @Test
    public void logoutClearsTokenTerritoryAndPreferences() throws Exception {
        Activity screen = Launch.openDrawer(signedInHome());
        assertTrue(Analytics.getSessionManager().isAuthenticated());
        ((View) Launch.find(screen, "block_account").getParent()).performClick();
        screen = Launch.settle(screen);
        assertTrue(screen instanceof ActivityContainer);
        assertEquals("Mon compte", ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
        assertTrue(shownFragment(screen, R.id.container) instanceof AccountSettingsFragment);
        assertEquals("Camille Martin", ((TextView) Launch.find(screen, "tv_display_name")).getText().toString());

        Shadows.shadowOf(screen).clickMenuItem(R.id.menu_item_logout);
        confirm();
        screen = Launch.settle(screen);
        assertFalse(Analytics.getSessionManager().isAuthenticated());
        assertTrue(TerritoryManager.currentTerritory.isKeyEmpty());
        assertTrue(Analytics.userStorage.getAll().isEmpty());
        assertTrue(screen instanceof TerritorySelectionActivity);
    }

    // S5: a screen with home-up has its title tinted, one wrapped delegate, and home-up closes it.
    @Test
    public void baseScreenTintsItsTitleWrapsOneDelegateAndGoesUp() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity home = Launch.homeInLyon();
        Activity screen = Launch.step(Launch.openDrawer(home), "tap:block_debug_settings");
        assertTrue(screen instanceof DebugSettingsActivity);
        AppCompatActivity compat = (AppCompatActivity) screen;
        CharSequence title = compat.getSupportActionBar().getTitle();
        assertEquals("Paramètres de l'app", title.toString());
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class).length);
        assertTrue(compat.getDelegate() instanceof DelegateWrapper);
        assertSame(compat.getDelegate(), compat.getDelegate());

        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertSame(home, Launch.settle(screen));
    }

    // S5: a workflow screen hands an accepted result of its next step back to its caller and closes.
    @Test
    public void workflowScreenPassesAnAcceptedResultBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugSettingsActivity.class).putExtra("extra-is-workflow", true);
        DebugSettingsActivity screen = Robolectric.buildActivity(DebugSettingsActivity.class, intent).setup().get();
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    // S14: turning free ride on warns, switches the options, and restarts the app from its launcher.
    @Test
    public void debugSettingsTogglesFreeRideAndRestarts() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity home = Launch.homeInLyon();
        Activity screen = Launch.step(Launch.openDrawer(home), "tap:block_debug_settings");
        View freeRide = Launch.find(screen, "btn_free_ride");
        View payRide = Launch.find(screen, "btn_pay_ride");
        assertTrue(payRide.isSelected());

        screen = Launch.step(screen, "tap:btn_free_ride");
        assertEquals("Activer le type FREE RIDE", Shadows.shadowOf((AlertDialog) Launch.dialog()).getTitle().toString());
        confirm();
        assertTrue(freeRide.isSelected());
        assertFalse(payRide.isSelected());
        assertFalse(((DebugSettingsActivity) screen).freeRideEnabled);

        assertNotNull(Launch.dialog());
        confirm();
        screen = Launch.settle(screen);
        assertTrue(screen instanceof MainActivity);
        assertNotSame(home, screen);
        assertTrue(home.isFinishing() || home.isDestroyed());
    }
}
