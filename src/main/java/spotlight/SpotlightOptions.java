package spotlight;

import android.util.TypedValue;

import app.popover.FocusShape;
import app.popover.listener.ViewListener;

import queue.QueueListener;

/**
 * Everything one spotlight is built from. Zero color and style, and negative gravity, mean unset:
 * SpotlightView fills them with defaults.
 */
public final class SpotlightOptions {
    public String text;
    public String preferenceKey;
    public int color;
    public int gravity = -1;
    public int style;
    public int textAppearance;
    public int textSize = -1;
    public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    public SpotlightTarget target;
    public FocusShape shape = FocusShape.CIRCLE;
    public int cornerRadius;
    public int padding;
    public double scale = 1.0;
    public long delay;
    public int centerX;
    public int centerY;
    public int radius;
    public int radiusX;
    public int radiusY;
    public boolean fullScreen;
    public boolean showArrow;
    // Closes on a tap outside the focus unless keepOpen; clickable lets taps on the focus
    // through; blockTouches keeps every other tap from reaching the screen below.
    public boolean keepOpen;
    public boolean clickable;
    public boolean blockTouches;
    public int layoutResId;
    public ViewListener layoutListener;
    public QueueListener queueListener;
}
