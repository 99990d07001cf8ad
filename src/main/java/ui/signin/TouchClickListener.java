package ui.signin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch event that reaches this listener becomes a click and is consumed.
 */
public final class TouchClickListener implements View.OnTouchListener {
    public TouchClickListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This runs for down, move and up alike, so one gesture can produce several clicks.
        view.performClick();
        return true;
    }
}
