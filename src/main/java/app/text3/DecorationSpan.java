/*
 * Character style that, when drawing, sets underline and strike-through to exactly the stored
 * flags. A false value therefore switches off a decoration set by an earlier span, and no
 * measurement changes are needed.
 */
package app.text3;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import app.util.CommonUtilsKt;

public final class DecorationSpan extends CharacterStyle {

    public final boolean underline;
    public final boolean strikeThru;

    public DecorationSpan(boolean underline, boolean strikeThru) {
        this.underline = underline;
        this.strikeThru = strikeThru;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        CommonUtilsKt.checkNotNullParameter(textPaint, "textPaint");
        textPaint.setUnderlineText(underline);
        textPaint.setStrikeThruText(strikeThru);
    }
}
