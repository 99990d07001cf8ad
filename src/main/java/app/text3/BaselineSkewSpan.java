/*
 * Metric-affecting span that either moves the text baseline by factor times the font ascent or
 * adds factor to the horizontal skew. Both update methods apply the same change, so measured
 * layout matches what is drawn. Stacked spans accumulate, because each adds to the paint's current
 * shift or skew rather than replacing it.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.util.CommonUtilsKt;

public final class BaselineSkewSpan extends MetricAffectingSpan {

    // 0 shifts the baseline by a fraction of the ascent, anything else adds text skew
    public final int mode;
    public final float factor;

    public BaselineSkewSpan(int mode, float factor) {
        super();
        this.mode = mode;
        this.factor = factor;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (mode) {
            case 0: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                // Ascent is negative, so a positive factor moves text up. For example, ascent -21
                // with factor 0.5 gives ceil(-10.5) = -10, raising the baseline by 10 px.
                textPaint.baselineShift += (int) Math.ceil(textPaint.ascent() * factor);
                break;
            }
            default: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                // A negative total skew slants glyphs to the right, as faux italic does.
                textPaint.setTextSkewX(textPaint.getTextSkewX() + factor);
                break;
            }
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
            case 0: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                textPaint.baselineShift += (int) Math.ceil(textPaint.ascent() * factor);
                break;
            }
            default: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                textPaint.setTextSkewX(textPaint.getTextSkewX() + factor);
                break;
            }
        }
    }
}
