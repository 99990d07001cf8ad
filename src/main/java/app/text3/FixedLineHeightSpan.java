/*
 * Line-height span that forces each covered line to a fixed pixel height by rewriting only ascent
 * and descent in the font metrics, keeping their ratio; top and bottom are left as they were.
 */
package app.text3;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import app.util.CommonUtilsKt;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final int lineHeight;

    public FixedLineHeightSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int start, int end, int spanStartV, int v, Paint.FontMetricsInt fontMetricsInt) {
        CommonUtilsKt.checkNotNullParameter(charSequence, "text");
        CommonUtilsKt.checkNotNullParameter(fontMetricsInt, "fontMetricsInt");
        int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // A zero or negative font height leaves the metrics unchanged and avoids dividing by zero.
        if (fontHeight <= 0) {
            return;
        }
        int height = lineHeight;
        // scales the descent so that descent - ascent equals the requested height
        int ceil = (int) Math.ceil((double) fontMetricsInt.descent * ((1.0f * height) / fontHeight));
        // For example, descent 5 and ascent -15 (height 20) with lineHeight 30 give ceil(7.5) = 8,
        // so descent becomes 8 and ascent -22.
        fontMetricsInt.descent = ceil;
        fontMetricsInt.ascent = ceil - height;
    }
}
