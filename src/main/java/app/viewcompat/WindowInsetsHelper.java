package app.viewcompat;

import java.util.WeakHashMap;

/** Views whose window insets are being tracked. */
public final class WindowInsetsHelper {
    public static final WeakHashMap trackedViews = new WeakHashMap();

    private WindowInsetsHelper() {
    }
}
