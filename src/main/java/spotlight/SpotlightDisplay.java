package spotlight;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The screen a spotlight is drawn on: its context and display metrics.
 */
public final class SpotlightDisplay {
    public final Context context;
    public final View view;
    public final DisplayMetrics metrics;

    public SpotlightDisplay(Activity activity, View view) {
        this.context = activity;
        this.view = view;
        this.metrics = activity.getResources().getDisplayMetrics();
    }
}
