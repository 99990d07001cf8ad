/*
 * Metric-affecting span that carries either a font feature settings string or a typeface,
 * depending on which constructor was used. kind records which one, and both update methods apply
 * it the same way, so drawing and measuring agree.
 */
package app.text3;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.util.CommonUtilsKt;

public final class FontSpan extends MetricAffectingSpan {

    // 0 applies font feature settings, 1 applies a typeface
    public final int kind;
    /**
     * Cast according to kind: String for 0, Typeface for 1. Each constructor sets both fields
     * together, so they stay in step.
     */
    public final Object value;

    public FontSpan(String fontFeatureSettings) {
        super();
        kind = 0;
        value = fontFeatureSettings;
    }

    public FontSpan(Typeface typeface) {
        super();
        kind = 1;
        value = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                // Replaces any feature settings already on the paint rather than merging with
                // them.
                textPaint.setFontFeatureSettings((String) value);
                break;
            }
            default: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "ds");
                // Overrides the whole typeface, including any style an earlier span applied.
                textPaint.setTypeface((Typeface) value);
                break;
            }
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (kind) {
            case 0: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
                textPaint.setFontFeatureSettings((String) value);
                break;
            }
            default: {
                CommonUtilsKt.checkNotNullParameter(textPaint, "paint");
                textPaint.setTypeface((Typeface) value);
                break;
            }
        }
    }
}
