package start;

import android.app.Activity;


import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubs.server.StubBackend;

/**
 * The app's start: runs the manifest's launcher activity against the stub backend and prints each
 * screen it reaches. Steps come from -Dstart.steps, separated by ';': tap:ID, tap:text=TEXT, tap:marker=TITLE, zoom:LEVEL, type:ID=TEXT, drawer, back.
 * With -Dstart.token the user of that token is signed in, as the app keeps a signed-in user.
 * Run through ./start (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        StubBackend backend = StubBackend.start(0, System.getProperty("start.seed", "stubs/server/seed.json"));
        try {
            // A developer's run is a debug build: the side menu shows its debug block.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            Launch.serverUrl(backend.baseUrl());
            String token = System.getProperty("start.token", "");
            if (!token.isEmpty()) {
                Launch.signIn(token);
            }
            // -Dstart.extras (key=value pairs joined by '&') and -Dstart.data: the launching intent's extras and link.
            java.util.HashMap<String, Object> extras = null;
            for (String pair : System.getProperty("start.extras", "").split("&")) {
                if (pair.contains("=")) {
                    extras = extras == null ? new java.util.HashMap<>() : extras;
                    extras.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            Activity activity = Launch.launcher(extras, System.getProperty("start.data", ""));
            Launch.print(activity);
            Activity settled = Launch.settle(activity);
            if (settled != activity) {
                activity = settled;
                Launch.print(activity);
            }
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println(">>> " + step);
                activity = Launch.step(activity, step);
                Launch.print(activity);
            }
        } finally {
            backend.stop();
        }
    }
}
