package ui.signin;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch gesture that reaches this listener becomes one click, and all its events are consumed.
 */
public final class TouchClickListener implements View.OnTouchListener {
    public TouchClickListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This runs for down, move and up alike; only the up event performs the click.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return true;
    }
}
