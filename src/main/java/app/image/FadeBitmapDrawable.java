/*
 * Draws a bitmap that, unless it came from the memory cache or the fade is skipped, paints a
 * placeholder and then the bitmap over it. The bitmap's alpha rises from zero to the stored alpha
 * over 200 ms, measured from construction, after which the placeholder is dropped. setAlpha,
 * setColorFilter and onBoundsChange forward to the placeholder so both layers match while fading.
 * In debug mode a white corner triangle with a cache-level-colored triangle inside it is drawn
 * over the top-left corner.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Bitmap drawable that fades in over a placeholder image and can draw a corner triangle in the
 * color of its cache level.
 */
public final class FadeBitmapDrawable extends BitmapDrawable {
    /**
     * Static, so every instance shares it; draw sets its color before each triangle rather than
     * relying on the last value.
     */
    public static final Paint cornerPaint = new Paint();

    private static final int FADE_DURATION_MS = 200;

    public final boolean showCorners;
    public final CacheLevel cacheLevel;
    public final float density;

    public Drawable placeholder;
    public long startTime;
    public boolean fading;
    /**
     * Stores the alpha last set from outside, so a fade frame can apply a partial alpha and then
     * put this value back.
     */
    public int alpha = 0xFF;

    public FadeBitmapDrawable(Context context, Bitmap bitmap, Drawable placeholder,
                              CacheLevel cacheLevel, boolean skipFade, boolean debug) {
        super(context.getResources(), bitmap);
        showCorners = debug;
        density = context.getResources().getDisplayMetrics().density;
        this.cacheLevel = cacheLevel;

        // Images from memory appear at once; the placeholder is kept only when a fade will
        // actually run, so it stays null otherwise.
        if (cacheLevel != CacheLevel.MEMORY && !skipFade) {
            this.placeholder = placeholder;
            fading = true;
            startTime = SystemClock.uptimeMillis();
        }
    }

    @Override public void draw(Canvas canvas) {
        if (!fading) {
            super.draw(canvas);

        } else {
            // Elapsed time as a fraction of the fade, for example 50 ms after construction gives
            // 0.25.
            float normalized =
                    (SystemClock.uptimeMillis() - startTime) / (float) FADE_DURATION_MS;
            // Once 200 ms have passed, the fade ends for good and the placeholder is released, so
            // later draws take the plain branch.
            if (normalized >= 1.0f) {
                fading = false;
                placeholder = null;
                super.draw(canvas);
            } else {
                if (placeholder != null) {
                    placeholder.draw(canvas);
                }
                // With alpha 255 and progress 0.25 this is 63, drawn over the fully drawn
                // placeholder.
                int partialAlpha = (int) (alpha * normalized);
                super.setAlpha(partialAlpha);
                super.draw(canvas);
                // Restores the stored alpha so the partial value never becomes the drawable's
                // lasting state.
                super.setAlpha(alpha);
            }
        }

        if (showCorners) {
            int width = 16;
            cornerPaint.setColor(0xFFFFFFFF);
            // At density 2.0 the white triangle has 32 px legs and the colored one 30 px, leaving
            // a 1 dp white edge along the diagonal.
            int widthPixels = (int) (width * density);

            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(widthPixels, 0);
            path.lineTo(0, widthPixels);
            canvas.drawPath(path, cornerPaint);

            cornerPaint.setColor(cacheLevel.color);

            path = new Path();
            path.moveTo(0, 0);
            int pixels = (int) (15 * density);
            path.lineTo(pixels, 0);
            path.lineTo(0, pixels);
            canvas.drawPath(path, cornerPaint);
        }
    }

    /**
     * Keeps the placeholder the same size as the bitmap so it sits exactly under the fading image.
     */
    @Override public void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }

    @Override public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        if (placeholder != null) {
            placeholder.setColorFilter(cf);
        }
        super.setColorFilter(cf);
    }
}
