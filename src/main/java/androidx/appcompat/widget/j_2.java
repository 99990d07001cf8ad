package androidx.appcompat.widget;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * A runnable; kind 22 runs the callable in second and completes the task source in first with
 * its result, or with the exception it throws.
 */
public final class j_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public j_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        TaskCompletionSource<Object> source = (TaskCompletionSource<Object>) first;
        try {
            source.setResult(((Callable<Object>) second).call());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
