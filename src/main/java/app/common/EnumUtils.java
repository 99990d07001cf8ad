package app.common;

import android.app.Activity;
import android.content.res.Resources;

import androidx.appcompat.widget.V0_2;

/**
 * Keeps an activity's translated resources in step with its configuration.
 */
public final class EnumUtils {

    /**
     * After a configuration change, applies the base resources' new configuration to the wrapping
     * translated resources, which keep their own copy of it.
     */
    public static void applyConfiguration(Activity activity) {
        Resources resources = activity.getResources();
        if (resources instanceof V0_2) {
            Resources base = ((V0_2) resources).base;
            resources.updateConfiguration(base.getConfiguration(), base.getDisplayMetrics());
        }
    }
}
