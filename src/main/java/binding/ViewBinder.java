package binding;

import android.view.View;

/**
 * Fills an inflated view.
 */
public interface ViewBinder {
    void bind(View view);
}
