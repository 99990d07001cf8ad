package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The task a remote call completes. */
public final class ListenerTask {
    public final TaskCompletionSource<Object> task = new TaskCompletionSource<>();
}
