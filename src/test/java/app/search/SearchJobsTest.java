package app.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.account.Territory;
import app.account3.Analytics;
import app.core.AppContext;
import app.core4.TerritoryManager;

import io.ralbetia.padamvx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launch;
import stubs.server.StubBackend;

/** The trip search (R1–R8) from the app's start: the home search bar to the propositions. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    private StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        System.gc();
        backend = StubBackend.start(0, "stubs/server/seed.json");
        TerritoryManager.currentTerritory = new Territory();
        AppContext.getInstance().preferences = null;
        Launch.serverUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void typedTextGivesPlacesStopsAndHistory() throws Exception {
        Activity screen = Launch.homeInLyon();
        screen = Launch.step(screen, "tap:inputSearchContract");
        screen = Launch.step(screen, "type:searchInput=Bell");
        RecyclerView list = screen.findViewById(R.id.innerList);
        System.out.println("DEBUG count=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " req=" + list.isLayoutRequested() + " h=" + list.getHeight() + " att=" + list.isAttachedToWindow() + " decorReq=" + screen.getWindow().getDecorView().isLayoutRequested());
        Launch.print(screen);
        screen = Launch.step(screen, "tap:text=Bellecour");
        Launch.print(screen);
        screen = Launch.step(screen, "tap:inputSearchDeparture");
        screen = Launch.step(screen, "type:searchInput=Part");
        screen = Launch.step(screen, "tap:text=Part-Dieu");
        Launch.print(screen);
        screen = Launch.step(screen, "tap:button_search_rides");
        Launch.print(screen);
    }
}
