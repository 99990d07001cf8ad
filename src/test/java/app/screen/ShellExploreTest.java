package app.screen;

import android.app.Activity;
import android.view.View;

import app.account3.Analytics;
import app.core4.TerritoryManager;

import io.ralbetia.padamvx.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launch;
import stubs.server.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ShellExploreTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("stub.log", "true");
        backend = StubBackend.start(0, "stubs/server/seed.json");
        Launch.serverUrl(backend.baseUrl());
        Launch.freshProcess();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void account() throws Exception {
        System.out.println("##### account");
        Launch.signIn("demo-token");
        Activity screen = Launch.openDrawer(Launch.settle(Launch.launcher()));
        Launch.print(screen);
        ((View) Launch.find(screen, "block_account").getParent()).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
        System.out.println("TITLE " + screen.getTitle());
        org.robolectric.Shadows.shadowOf(screen).clickMenuItem(R.id.menu_item_logout);
        screen = Launch.settle(screen);
        Launch.print(screen);
        ((androidx.appcompat.app.AlertDialog) Launch.dialog()).getButton(-1).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
        System.out.println("TOKENS " + Analytics.tokens + " terr " + TerritoryManager.currentTerritory.key + " prefs " + Analytics.userStorage.getAll());
    }

    @Test
    public void contact() throws Exception {
        System.out.println("##### contact");
        Activity screen = Launch.settle(Launch.launcher());
        screen = Launch.step(screen, "tap:block_territory_item");
        screen = Launch.step(screen, "tap:btn_validate_territory");
        screen = Launch.openDrawer(screen);
        androidx.recyclerview.widget.RecyclerView rv = screen.findViewById(R.id.block_menu_items);
        rv.getChildAt(1).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
        System.out.println("TITLE " + screen.getTitle() + " frag " + ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frame_fragments));
        screen = Launch.step(screen, "back");
        Launch.print(screen);
        System.out.println("TITLE " + screen.getTitle() + " frag " + ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frame_fragments));
    }

    @org.junit.Ignore @Test
    public void xdeeplinkTerritory() throws Exception {
        System.out.println("##### deeplink");
        Launch.signIn("demo-token");
        HashMap<String, Object> extras = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("territory", "annecy");
        extras.put("extra-deeplink-data", data);
        Activity screen = Launch.settle(Launch.launcher(extras));
        Launch.print(screen);
        ((androidx.appcompat.app.AlertDialog) Launch.dialog()).getButton(-1).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
        System.out.println("TERR " + TerritoryManager.currentTerritory.key);
    }

    @org.junit.Ignore @Test
    public void xdeeplinkError() throws Exception {
        System.out.println("##### deeplinkerror");
        HashMap<String, Object> extras = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("deeplink_error", "Lien inconnu");
        extras.put("extra-deeplink-data", data);
        Activity screen = Launch.settle(Launch.launcher(extras));
        Launch.print(screen);
        screen = Launch.step(screen, "tap:block_territory_item");
        screen = Launch.step(screen, "tap:btn_validate_territory");
        Launch.print(screen);
    }
}
