package tracking;

import android.os.Handler;
import android.view.View;

/**
 * A subscriber attached to one root view. Posting it to its handler attaches it, or detaches it
 * once cancelled.
 */
public final class Registration implements Runnable {
    public final View view;
    public final Subscriber subscriber;
    public final Handler handler;
    public volatile boolean cancelled;

    public Registration(View view, Subscriber subscriber, Handler handler) {
        this.view = view;
        this.subscriber = subscriber;
        this.handler = handler;
        handler.post(this);
    }

    @Override
    public void run() {
        if (cancelled) {
            subscriber.detach(view);
        } else {
            subscriber.attach(view);
        }
    }
}
