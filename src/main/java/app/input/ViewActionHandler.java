package app.input;

import android.view.View;

/**
 * Handles an action on a view; returns whether it was consumed.
 */
public interface ViewActionHandler {
    boolean handleView(View view);
}
