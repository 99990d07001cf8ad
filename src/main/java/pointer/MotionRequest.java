package pointer;

import android.view.MotionEvent;

/** A pointer event as the platform delivered it. */
public final class MotionRequest {
    public final MotionEvent event;

    public MotionRequest(MotionEvent event) {
        this.event = event;
    }
}
