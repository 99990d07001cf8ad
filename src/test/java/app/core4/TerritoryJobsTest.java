/*
 * Robolectric tests that launch the app against a local backend seeded from a JSON file and check
 * that the chosen territory drives the app's state. Before each test a new backend is started, the
 * current territory is reset, cached preferences are dropped and the launcher is pointed at the
 * backend's URL; after each test the backend is stopped. One test reaches home in Lyon, clears the
 * in-memory territory and relaunches to see "lyon" restored from saved preferences. The other
 * switches territory and checks that the map point, a stop listener, the zone catalog and the
 * first analytics provider follow.
 */
package app.core4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.account.Territory;
import app.account3.Analytics;
import app.cache.bridge.Place;
import app.cache.bridge.SearchListener;
import app.config.MapLocation;
import app.core.AppContext;
import app.model.NavNode;
import app.model.PlaceLocation;

import io.ralbetia.padamvx.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Launch;
import stubs.server.StubBackend;

/** Territories (S8): the one picked at launch is saved and restored; stops and zones follow it. */
@RunWith(RobolectricTestRunner.class)
public class TerritoryJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The URL handed to Launch below is read back from the started backend, so it matches
        // whatever address this start gave it.
        backend = StubBackend.start(0, "stubs/server/seed.json");
        // Static fields outlive a single test in one JVM, so the territory and cached preferences
        // are reset here to look like a fresh process.
        TerritoryManager.currentTerritory = new Territory();
        AppContext.getInstance().preferences = null;
        Launch.serverUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static List<String> zoneNames() {
        List<String> names = new ArrayList<>();
        // Each zone is cast to PlaceLocation to read its name, and getValue is called without an
        // initialization check, so callers must have loaded the catalog first.
        for (Place zone : Analytics.zoneCatalog.getValue().zones) {
            names.add(((PlaceLocation) zone).name);
        }
        return names;
    }

    @Test
    public void theTerritoryPickedAtLaunchSurvivesARestartWithOnlyItsZones() throws Exception {
        // Zones may linger in the static catalog from an earlier test; clearing them makes the
        // list checked below hold only what this launch loads.
        if (Analytics.zoneCatalog.isInitialized()) {
            Analytics.zoneCatalog.getValue().zones.clear();
        }
        // Reaching home with Lyon chosen is expected to load exactly one zone, "Centre".
        Launch.homeInLyon();
        assertEquals(List.of("Centre"), zoneNames());

        // Clearing the in-memory territory simulates a restart, so the "lyon" checked below can
        // only come from what the first launch saved.
        TerritoryManager.currentTerritory = new Territory();
        Activity screen = Launch.settle(Launch.launcher());
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals("lyon", TerritoryManager.currentTerritory.key);
        // The territory parameters are stored as text under this key in the general preferences
        // file; the check looks only for the quoted key inside it.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("io.ralbetia.padamvx.SharedPreferences", Context.MODE_PRIVATE)
                .getString("app_current_territory_parameters", "").contains("\"lyon\""));
    }

    @Test
    public void anotherTerritoryMovesTheMapPointAndItsSubscribersFollow() throws Exception {
        Activity home = Launch.homeInLyon();
        List<String> stops = new ArrayList<>();
        SearchListener listener = new SearchListener() {
            public void onNodesUpdated(ArrayList nodes) {
                for (Object node : nodes) {
                    stops.add(((NavNode) node).name);
                }
            }

            public void onFailure(int code, String error) {
            }

            public void onZonesUpdated(ArrayList zones) {
            }

            public void onRequestError(int code, String error) {
            }
        };
        // The catalog holds listeners through a WeakReference, so the local variable keeps this
        // one reachable for the rest of the test; it records stop names and ignores the other
        // callbacks.
        Analytics.zoneCatalog.getValue().callbacks.listeners.add(new WeakReference<>(listener));

        // Selecting "Annecy" is expected to move the map point to these coordinates, deliver one
        // stop to the listener, replace the zones with "Ville" and set the first provider's
        // territory.
        TerritoryManager.selectTerritory("Annecy");
        Launch.settle(home);
        MapLocation point = Analytics.getMapLocation();
        assertEquals(45.8992, point.latitude, 1e-6);
        assertEquals(6.1294, point.longitude, 1e-6);
        assertEquals(List.of("Gare d'Annecy"), stops);
        assertEquals(List.of("Ville"), zoneNames());
        assertEquals("Annecy", Analytics.userProfile.providers[0].territory);

        // Selecting "annecy", which differs only in letter case, must not deliver another node
        // update, so the stop list stays at one entry.
        TerritoryManager.selectTerritory("annecy");
        Launch.settle(home);
        assertEquals(1, stops.size());
    }
}
