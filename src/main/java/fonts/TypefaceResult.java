package fonts;

import android.graphics.Typeface;

/** A font request's outcome: the typeface, or a failure code (0 means success). */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int resultCode;

    public TypefaceResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
