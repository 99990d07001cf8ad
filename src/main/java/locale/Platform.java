/*
 * Chooses an ApiLevel once, at class load: 1 when the device runs Android API 24 or newer,
 * otherwise 0.
 */
package locale;

import app.resources.ApiLevel;

import android.os.Build;

public abstract class Platform {
    public static final ApiLevel LOCALE;

    static {
        ApiLevel apiLevel;

        if (Build.VERSION.SDK_INT >= 24) {
            apiLevel = new ApiLevel(1);
        } else {
            apiLevel = new ApiLevel(0);
        }

        LOCALE = apiLevel;
    }
}
