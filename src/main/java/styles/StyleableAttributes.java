package styles;

import io.ralbetia.padamvx.R;

/**
 * The attribute array the sign-up form reads its calendar style from.
 */
public final class StyleableAttributes {
    public static final int[] ATTRIBUTES = R.styleable.MaterialCalendar;
}
