package taskutil;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A pending task that a listener holder waits on until it completes; a remote call completes it
 * through task (this same object).
 */
public final class ListenerTask extends TaskCompletionSource<Object> {
    public final TaskCompletionSource<Object> task = this;
}
