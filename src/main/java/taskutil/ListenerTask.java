package taskutil;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A pending task that a listener holder waits on until it completes. */
public final class ListenerTask extends TaskCompletionSource<Object> {
}
