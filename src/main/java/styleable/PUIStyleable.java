/*
 * Gives static names to generated R.styleable arrays of the design-system controls, for views that
 * read their XML attributes.
 */
package styleable;

import io.ralbetia.padamvx.R;

/**
 * The design-system controls' declare-styleable arrays (res/values/attrs.xml).
 */
public final class PUIStyleable {
    public static final int[] PUIButton = R.styleable.PUIButton;
    public static final int[] PUIButtonToggle = R.styleable.PUIButtonToggle;
    public static final int[] PUIPromoCode = R.styleable.PUIPromoCode;
    /**
     * The three text view arrays are exposed under the short names tag, searchType and rideParams.
     */
    public static final int[] tag = R.styleable.PUITextviewTag;
    public static final int[] searchType = R.styleable.PUITextviewSearchType;
    public static final int[] rideParams = R.styleable.PUITextviewRideParams;
}
