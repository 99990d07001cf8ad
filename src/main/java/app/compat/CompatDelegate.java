package app.compat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ForwardingAppCompatDelegate;

/**
 * An AppCompat delegate that passes every call on to the activity's own delegate.
 */
public abstract class CompatDelegate extends ForwardingAppCompatDelegate {

    protected CompatDelegate(AppCompatDelegate base) {
        super(base);
    }
}
