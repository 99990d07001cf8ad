package u3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource helpers: E loads a drawable resource for the context's theme. */
public final class a_2 {

    public static Drawable E(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
