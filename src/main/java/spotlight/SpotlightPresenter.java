package spotlight;

import android.view.View;

import app.popover.FocusShape;

/**
 * Works out where the focus of a spotlight is: the target's center on screen, its size and the
 * circle radius. RevealAction fills the layout fields before the spotlight is shown.
 */
public final class SpotlightPresenter {
    public final PreferenceStore preferenceStore;
    public final SpotlightDisplay display;
    public final SpotlightOptions options;
    public int bottomLimit;
    public int targetWidth;
    public int targetHeight;
    public int centerX;
    public int centerY;
    public int radius;
    public boolean ready;
    public FocusShape shape;
    public FocusShape focusShape;
    public int focusCenterX;
    public int focusCenterY;
    public int focusWidth;
    public int focusHeight;

    public SpotlightPresenter(PreferenceStore preferenceStore, SpotlightDisplay display, SpotlightOptions options) {
        this.preferenceStore = preferenceStore;
        this.display = display;
        this.options = options;
        this.shape = options.shape;
        this.focusShape = options.shape;
    }

    /** The target's center in window coordinates, less the status bar when not full screen. */
    public final FocusCenter computeCenter(SpotlightTarget target) {
        View view = target.view;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;
        focusCenterX = x;
        focusCenterY = y;
        focusWidth = view.getWidth() + options.padding * 2;
        focusHeight = view.getHeight() + options.padding * 2;
        shape = options.shape;
        focusShape = options.shape;
        return new FocusCenter(x, y);
    }

    /** Whether a touch at (x, y) falls on the focus. */
    public final boolean isInFocus(float x, float y) {
        if (!ready) {
            return false;
        }
        if (shape == FocusShape.ROUNDED_RECTANGLE) {
            return Math.abs(x - centerX) <= focusWidth / 2f && Math.abs(y - centerY) <= focusHeight / 2f;
        }
        return Math.hypot(x - centerX, y - centerY) <= radius;
    }
}
