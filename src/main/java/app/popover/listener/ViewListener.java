package app.popover.listener;

import android.view.View;

/**
 * Told when a spotlight's own layout was inflated, to fill it.
 */
public interface ViewListener {
    void onLayout(View view);
}
