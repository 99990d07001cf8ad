/*
 * Adapts a Toolbar to ActionBarDelegate: the toolbar's own context serves as the themed one,
 * navigation always counts as visible, and setUpIndicator puts the icon in the navigation slot.
 */
package app.runtime;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import app.graphics.ActionBarIcon;

/**
 * Shows the drawer toggle's icon as a toolbar's navigation icon.
 */
public final class ToolbarDelegate implements ActionBarDelegate {
    public final Toolbar toolbar;

    public ToolbarDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public Context getThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public boolean isNavigationVisible() {
        return true;
    }

    @Override
    public void setUpIndicator(ActionBarIcon icon, int descriptionRes) {
        toolbar.setNavigationIcon(icon);
        // Resource id 0 means no description, so the old one is cleared rather than looked up as a
        // resource.
        if (descriptionRes == 0) {
            toolbar.setNavigationContentDescription(null);
        } else {
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
