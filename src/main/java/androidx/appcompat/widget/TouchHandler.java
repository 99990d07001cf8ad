package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener; kind 8 is the link text view: it dims while pressed and comes back when the
 * press ends. The touch is not consumed, so clicks still reach the view.
 */
public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final View target;

    public TouchHandler(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 8) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                target.setAlpha(0.5f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                target.setAlpha(1.0f);
            }
        }
        return false;
    }
}
