package app.runtime;

import android.content.Context;

import app.graphics.ActionBarIcon;

/**
 * Where a drawer toggle shows its icon: the themed context to build the icon with, whether the
 * navigation (up) button is shown, and setting the icon with its content description.
 */
public interface ActionBarDelegate {
    Context getThemedContext();

    boolean isNavigationVisible();

    void setUpIndicator(ActionBarIcon icon, int descriptionRes);
}
