package utils;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Window helpers of the spotlights.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** The window's root view group, over which spotlights are added. */
    public static ViewGroup createParentGroup(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
