package theme;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context with the given theme laid over the base context's (AppCompat's ContextThemeWrapper).
 */
public class ThemeWrapper extends ContextThemeWrapper {

    public ThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
