/*
 * Converts a spacing given in the same units as the text size into the em-based letter spacing
 * that Paint expects, dividing by the effective text size for both drawing and measuring.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.util.CommonUtilsKt;

public final class RelativeLetterSpacingSpan extends MetricAffectingSpan {

    public final float relativeSpacing;

    public RelativeLetterSpacingSpan(float relativeSpacing) {
        this.relativeSpacing = relativeSpacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
        // Effective size includes horizontal scale: size 20 with scaleX 1 and relativeSpacing 2
        // gives 0.1 em.
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        // A zero effective size would divide by zero, so the paint keeps its current spacing
        // instead.
        if (textSize != 0.0f) {
            textPaint.setLetterSpacing(relativeSpacing / textSize);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
        float textSize = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (textSize != 0.0f) {
            textPaint.setLetterSpacing(relativeSpacing / textSize);
        }
    }
}
