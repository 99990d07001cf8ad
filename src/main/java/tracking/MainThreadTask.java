package tracking;

import app.core2.AppHelper;

/**
 * A step of AppHelper posted to the main thread. Kind 1 attaches the subscribers to the tracked
 * activities.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((AppHelper) target).attachToActivities();
    }
}
