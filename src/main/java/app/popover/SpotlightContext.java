/*
 * Bundles an activity with its own newly created options object and state controller, so the three
 * can be passed together when building a spotlight.
 */
package app.popover;

import android.app.Activity;

import app.util.CommonUtilsKt;

import spotlight.SpotlightOptions;
import spotlight.SpotlightState;

public final class SpotlightContext {
    public final Activity activity;
    public final SpotlightState controller;
    public final SpotlightOptions options;

    public SpotlightContext(Activity activity2) {
        // The activity is checked for null before it is stored; each context gets fresh options
        // and a fresh controller.
        CommonUtilsKt.checkNotNullParameter(activity2, "activity");
        this.activity = activity2;
        this.options = new SpotlightOptions();
        this.controller = new SpotlightState();
    }
}
