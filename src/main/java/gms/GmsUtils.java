/*
 * Routes argument checks, the Android O version test and a blocking wait on a task to Google Play
 * services helpers.
 */
package gms;

import async.TaskSource;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class GmsUtils {
    private GmsUtils() {
    }

    /**
     * Returns value unchanged when it is non-null, otherwise throws NullPointerException carrying
     * message.
     */
    public static Object checkNotNull(Object value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static void checkTaskNotNull(Object task) {
        Preconditions.checkNotNull(task, "Task must not be null");
    }

    public static boolean isAtLeastO() {
        return PlatformVersion.isAtLeastO();
    }

    /**
     * Blocks until the source's task finishes. A failed task throws ExecutionException, and one
     * still running at the timeout throws TimeoutException.
     */
    public static Object await(TaskSource source, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return Tasks.await(source.getTask(), timeout, unit);
    }
}
