package app.screen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.Territory;
import app.account3.Analytics;
import app.core4.TerritoryManager;

import io.ralbetia.padamvx.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Launch;
import stubs.server.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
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

    private static Activity home(String territory) throws Exception {
        Activity screen = Launch.settle(Launch.launcher());
        Launch.print(screen);
        int index = "lyon".equals(territory) ? 0 : 1;
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_territory_list);
        list.getChildAt(index).performClick();
        screen = Launch.settle(screen);
        return Launch.step(screen, "tap:btn_validate_territory");
    }

    @Test
    public void signedInLyon() throws Exception {
        System.out.println("##### signedInLyon");
        Launch.signIn("demo-token");
        Activity screen = Launch.openDrawer(Launch.settle(Launch.launcher()));
        Launch.print(screen);
        System.out.println("ROWS " + Launch.rows(screen, "block_menu_items", "tv_menu_navigation_item"));
        androidx.recyclerview.widget.RecyclerView rv = screen.findViewById(R.id.block_menu_items);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " h " + rv.getHeight() + " " + ((BaseDrawerActivity) screen).menuItems);
        screen.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        screen = Launch.step(screen, "back");
        Launch.print(screen);
        screen = Launch.step(screen, "back");
        Launch.print(screen);
    }

    @Test
    public void signedInAnnecy() throws Exception {
        System.out.println("##### signedInAnnecy");
        Launch.signIn("demo-token");
        Activity screen = Launch.openDrawer(Launch.settle(Launch.launcher()));
        screen = Launch.step(screen, "tap:block_territory");
        Launch.print(screen);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_territory_list);
        list.getChildAt(1).performClick();
        screen = Launch.settle(screen);
        screen = Launch.step(screen, "tap:btn_validate_territory");
        Launch.print(screen);
        screen = Launch.openDrawer(screen);
        Launch.print(screen);
        System.out.println("ROWS " + Launch.rows(screen, "block_menu_items", "tv_menu_navigation_item"));
        Analytics.getSessionManager().logout(true);
        System.out.println("TOKENS " + Analytics.tokens + " terr " + TerritoryManager.currentTerritory.key + " prefs " + Analytics.userStorage.getAll());
    }

    @Test
    public void rides() throws Exception {
        System.out.println("##### rides");
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra-navigation-data", "Menu_RIDES");
        Launch.signIn("demo-token");
        Activity screen = Launch.settle(Launch.launcher(extras));
        Launch.print(screen);
    }

    @Test
    public void deeplinkTerritory() throws Exception {
        System.out.println("##### deeplink");
        HashMap<String, Object> extras = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("territory", "annecy");
        extras.put("extra-deeplink-data", data);
        TerritoryManager.currentTerritory = new Territory();
        Activity screen = Launch.settle(Launch.launcher(extras));
        Launch.print(screen);
    }

    @Test
    public void debug() throws Exception {
        System.out.println("##### debug");
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        Activity screen = Launch.openDrawer(home("lyon"));
        screen = Launch.step(screen, "tap:block_debug_settings");
        Launch.print(screen);
        screen = Launch.step(screen, "tap:btn_free_ride");
        Launch.print(screen);
        ((android.app.AlertDialog) Launch.dialog()).getButton(-1).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
        System.out.println("SEL " + screen.findViewById(R.id.btn_free_ride).isSelected() + screen.findViewById(R.id.btn_pay_ride).isSelected());
        android.app.Dialog d = Launch.dialog();
        ((android.app.AlertDialog) d).getButton(-1).performClick();
        screen = Launch.settle(screen);
        Launch.print(screen);
    }
}
