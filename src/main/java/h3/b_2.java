package h3;

import android.view.View;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks (the Kotlin runtime's Intrinsics) and two small helpers: a JSON member that is
 * absent or null, and showing a view.
 */
public final class b_2 {

    private b_2() {
    }

    public static void n(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void o(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void l(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // True when json has no member under key or holds JSON null there.
    public static boolean P(JSONObject json, String key) {
        return json.isNull(key);
    }

    public static void n0(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
