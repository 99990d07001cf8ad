/*
 * Holds paints, a corner path and static gradient tables for drawing a shadow, and derives three
 * shades of one base color at falling alpha. The constructor applies a fixed base color and gives
 * the edge paint the color value 0. The fill paint is dithered and set to fill, and the corner
 * paint copies it.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public final Path cornerPath = new Path();
    public final Paint edgePaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint fillPaint;
    public final Paint cornerPaint;

    public static final int[] shadowColors = new int[4];

    public static final float[] shadowPositions = {0.0f, 0.0f, 0.5f, 1.0f};

    public static final int[] gradientColors = new int[3];

    public static final float[] gradientPositions = {0.0f, 0.5f, 1.0f};

    public int shadowStartColor;

    public int shadowMiddleColor;

    public int shadowEndColor;

    public ShadowPainter() {

        setBaseColor(-16777216);

        edgePaint.setColor(0);

        fillPaint = new Paint(Paint.DITHER_FLAG);

        fillPaint.setStyle(Paint.Style.FILL);

        // Copied after fillPaint is set up, so the corner paint inherits dithering and the fill
        // style.
        cornerPaint = new Paint(fillPaint);
    }

    public final void setBaseColor(int color) {

        // Alphas 68, 20 and 0 out of 255 give a fading start, middle and transparent end; only the
        // start shade is applied to shadowPaint.
        this.shadowStartColor = ColorUtils.setAlphaComponent(color, 68);

        this.shadowMiddleColor = ColorUtils.setAlphaComponent(color, 20);

        this.shadowEndColor = ColorUtils.setAlphaComponent(color, 0);

        shadowPaint.setColor(this.shadowStartColor);
    }
}
