package spotlight;

import android.view.View;

/**
 * The view a spotlight focuses on.
 */
public final class SpotlightTarget {
    public final View view;

    public SpotlightTarget(View view) {
        this.view = view;
    }
}
