package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A touch listener implementation that determines whether a {@link MotionEvent} was triggered
 * outside the actual dialog.
 * If the event origin was outside, a copy of the {@link MotionEvent} is forwarded to the dialog.
 * If the event origin was inside the dialog's bounds, this listener does not consume the event.
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    /**
     * Padding offsets that are added to the content frame's position, so the hit box lines up with
     * the visible dialog.
     */
    public final int left;
    public final int top;
    public final int touchSlop;
    public final Dialog dialog;

    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        this.left = padding.left;
        this.top = padding.top;

        ViewConfiguration configuration = ViewConfiguration.get(dialog.getContext());
        touchSlop = configuration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View frame = view.findViewById(android.R.id.content);
        // Calculate lower and upper bounds of the content frame to be able to check, whether the event x,y coordinates are within the visible dialog view.
        int l = frame.getLeft() + this.left;
        int r = l + frame.getWidth();
        int t = frame.getTop() + this.top;
        int b = t + frame.getHeight();

        // Touches inside the box return false below, so the dialog's own views still receive them.
        if (!new RectF(l, t, r, b).contains(event.getX(), event.getY())) {
            // Origin of the event must be the outside of the dialog's bounds.
            MotionEvent sentEvent = MotionEvent.obtain(event);
            // Only ACTION_UP is turned into ACTION_OUTSIDE; other actions keep their own action
            // unless the branch below replaces it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                sentEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below Android P this overrides the action set just above, so every forwarded event
            // becomes ACTION_DOWN.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                sentEvent.setAction(MotionEvent.ACTION_DOWN);
                // Place the event just beyond the window touch slop so it counts as outside the dialog.
                sentEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            view.performClick();
            // Whatever the dialog returns decides whether this outside touch is consumed.
            return dialog.onTouchEvent(sentEvent);
        }
        return false;
    }
}
