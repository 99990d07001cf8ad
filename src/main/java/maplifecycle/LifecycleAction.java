package maplifecycle;

/** One lifecycle step for a map: kind 0 starts it, kind 1 resumes it. */
public final class LifecycleAction implements Runnable {
    public final MapLifecycleHelper helper;
    public final int kind;

    public LifecycleAction(MapLifecycleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    /** The lifecycle state this step reaches (4 started, 5 resumed). */
    public int getState() {
        return kind == 0 ? 4 : 5;
    }

    @Override
    public void run() {
        if (kind == 0) {
            helper.getDelegate().onStart();
        } else {
            helper.getDelegate().onResume();
        }
    }
}
