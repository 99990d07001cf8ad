package androidx.activity;

/** Runs the pending "fully drawn" report of an activity once, on the main thread. */
public final class k_2 {
    public Runnable pending;

    public k_2(Runnable pending) {
        this.pending = pending;
    }

    public static void a(k_2 executor) {
        Runnable runnable = executor.pending;
        if (runnable != null) {
            runnable.run();
            executor.pending = null;
        }
    }
}
