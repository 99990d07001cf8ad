/*
 * Runs the app's launch under Robolectric against a stub backend: from the splash through
 * territory selection to home, and the splash's error dialog when nothing answers at the server's
 * address. Each test points Launch at a URL before launching it; the backend is started and
 * stopped around every test, even the one that never uses its URL.
 */
package io.ralbetia.padamvx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core4.TerritoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity;
import start.Launch;
import stubs.server.StubBackend;

/** The app's start: splash, territory selection, home; and the splash's error when the server is down. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, "stubs/server/seed.json");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void splashOpensTheTerritoriesThenHomeOnceOneIsPicked() throws Exception {
        // Set before launching, since the splash reaches the server while it runs, as the error
        // test shows.
        Launch.serverUrl(backend.baseUrl());
        Activity screen = Launch.launcher();
        assertTrue(screen instanceof SplashActivity);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView_brand_icon).getVisibility());

        // settle lets the splash run on until it hands over to the next screen.
        screen = Launch.settle(screen);
        assertTrue(screen.getClass().getName(), screen instanceof TerritorySelectionActivity);
        RecyclerView list = screen.findViewById(R.id.rv_territory_list);
        // The seed's two territories are listed, with Lyon first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Lyon", ((TextView) list.getChildAt(0).findViewById(R.id.tv_territory_name)).getText().toString());

        screen = Launch.step(screen, "tap:block_territory_item");
        // Selecting an item and then validating makes it the current territory, whose key is lyon.
        screen = Launch.step(screen, "tap:btn_validate_territory");
        assertTrue(screen.getClass().getName(), screen instanceof MainActivity);
        assertEquals("lyon", TerritoryManager.currentTerritory.key);
    }

    @Test
    public void aServerThatDoesNotAnswerGivesTheSplashErrorDialog() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system; the socket closes when the try ends, so
        // nothing listens there and the app's connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Launch.serverUrl("http://127.0.0.1:" + closedPort);
        Activity screen = Launch.settle(Launch.launcher());
        assertTrue(screen instanceof SplashActivity);
        Dialog dialog = Launch.dialog();
        assertNotNull(dialog);
    }
}
