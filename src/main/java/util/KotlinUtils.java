package util;

import android.view.View;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small Kotlin-style helpers the activities call.
 */
public final class KotlinUtils {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    // False for a null collection as for an empty one.
    public static boolean hasItems(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
