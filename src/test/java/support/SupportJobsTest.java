package support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
}
