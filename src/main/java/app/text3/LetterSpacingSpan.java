/*
 * Metric-affecting span that sets a fixed letter spacing on the paint for both measuring and
 * drawing, replacing any earlier value.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.util.CommonUtilsKt;

public final class LetterSpacingSpan extends MetricAffectingSpan {

    public final float spacing;

    public LetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
        // The value is in ems: 0.1 adds a tenth of the text size between letters.
        textPaint.setLetterSpacing(spacing);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setLetterSpacing(spacing);
    }
}
