/*
 * Holds one static Lazy, created once in the static initializer from Passenger.INSTANCE through
 * TextRangeUtil.lazyOf.
 */
package app.runtime;

import app.util.TextRangeUtil;
import kotlin.Lazy;

public abstract class ConstantsHolder {
    public static final Lazy lazyValue;

    static {
        lazyValue = TextRangeUtil.lazyOf(Passenger.INSTANCE);
    }
}
