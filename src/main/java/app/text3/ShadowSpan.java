/*
 * Character style that gives the covered text a shadow offset by dx and dy with the given blur
 * radius and color, replacing any shadow layer set earlier on the paint.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import app.util.CommonUtilsKt;

public final class ShadowSpan extends CharacterStyle {

    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    public ShadowSpan(float dx, float dy, float radius, int color) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        CommonUtilsKt.checkNotNullParameter(tp, "tp");
        // A radius of 0 removes the shadow layer rather than drawing a sharp shadow.
        tp.setShadowLayer(radius, dx, dy, color);
    }
}
