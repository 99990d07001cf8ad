package res;

import io.ralbetia.padamvx.R;

/**
 * The declare-styleable arrays read by the arrow button and the themed text views.
 */
public final class Styleable {
    public static final int[] buttonArrowAttrs = R.styleable.PUIButtonArrow;
    public static final int[] textAttrs = R.styleable.PUITextviewText;
    public static final int[] popupTitleAttrs = R.styleable.PUITextviewPopupTitle;
}
