/*
 * Keeps the toolbar's drawer arrow in step with a DrawerLayout: slide offsets become the arrow's
 * progress, the arrow mirrors only at the fully open and fully closed ends, and opening or closing
 * also switches the indicator's content description. Toolbar navigation clicks go through a
 * ClickRouter to this listener, and BaseDrawerActivity reads its fields to sync the arrow when the
 * screen is created.
 */
package app.screen;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.graphics.ActionBarIcon;
import app.runtime.ClickRouter;
import app.runtime.ToolbarDelegate;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
    public final boolean animateEnabled;
    public final BaseDrawerActivity owner;
    public final ActionBarIcon arrowDrawable;
    public final boolean indicatorEnabled;
    public final int openContentRes;
    public final int closeContentRes;
    public final DrawerLayout drawerLayout;
    public final app.runtime.ActionBarDelegate toggle;
    public boolean warningShown;

    public DrawerToggleListener(BaseDrawerActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        owner = activity;
        indicatorEnabled = true;
        animateEnabled = true;
        warningShown = false;
        toggle = new ToolbarDelegate(toolbar);
        toolbar.setNavigationOnClickListener(new ClickRouter(0, this));
        this.drawerLayout = drawerLayout;
        openContentRes = 2131886518;
        closeContentRes = 2131886517;
        arrowDrawable = new ActionBarIcon(toggle.getThemedContext());
    }

    // Flips the arrow at the fully open/closed positions and updates its progress.
    @Override
    public final void onDrawerSlide(android.view.View drawerView, float slideOffset) {
        // Offsets are clamped to 0..1, so 1.2 becomes 1.0 and -0.1 becomes 0.0 before updateArrow.
        updateArrow(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(android.view.View drawerView) {
        updateArrow(1.0f);
        toggle.setUpIndicator(arrowDrawable, closeContentRes);
    }

    @Override
    public final void onDrawerClosed(android.view.View drawerView) {
        updateArrow(0.0f);
        toggle.setUpIndicator(arrowDrawable, openContentRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    /**
     * The mirror flips only at exactly 0 or 1, so midway offsets keep the last direction; each
     * property is invalidated only when it changes, so a repeated equal offset causes no redraw.
     */
    public final void updateArrow(float f) {
        if (f == 1.0f) {
            ActionBarIcon arrowDrawableToggle = arrowDrawable;
            if (!arrowDrawableToggle.verticalMirror) {
                arrowDrawableToggle.verticalMirror = true;
                arrowDrawableToggle.invalidateSelf();
            }
        } else if (f == 0.0f) {
            ActionBarIcon arrowDrawableToggle = arrowDrawable;
            if (arrowDrawableToggle.verticalMirror) {
                arrowDrawableToggle.verticalMirror = false;
                arrowDrawableToggle.invalidateSelf();
            }
        }
        ActionBarIcon arrowDrawableToggle = arrowDrawable;
        if (arrowDrawableToggle.progress != f) {
            arrowDrawableToggle.progress = f;
            arrowDrawableToggle.invalidateSelf();
        }
    }
}
