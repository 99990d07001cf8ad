package app.runtime;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

/** The up indicator and its description on a framework action bar. */
public final class ActionBarCompat {
    private ActionBarCompat() {
    }

    public static void setIndicator(ActionBar actionBar, Drawable indicator) {
        actionBar.setHomeAsUpIndicator(indicator);
    }

    public static void setDescription(ActionBar actionBar, int descriptionRes) {
        actionBar.setHomeActionContentDescription(descriptionRes);
    }
}
