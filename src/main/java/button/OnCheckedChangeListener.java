package button;

import android.view.View;

/**
 * Told when a toggle control's checked state changes through a touch.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(View view, boolean isChecked);
}
