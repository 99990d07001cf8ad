/*
 * Static wrappers over android.util.Log. debug always uses the fixed tag "App", while warn takes
 * its tag from the caller.
 */
package logging;

import android.util.Log;

/** Debug and warning log lines. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d("App", message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
