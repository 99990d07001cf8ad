package scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs a task on an executor after a delay in milliseconds. */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    /**
     * A scheduled executor delays the task itself; any other executor gets the task once the delay
     * has passed on the main looper.
     */
    public static void schedule(Executor executor, long delayMillis, Runnable task) {
        if (executor instanceof ScheduledExecutorService) {
            ((ScheduledExecutorService) executor).schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> executor.execute(task), delayMillis);
        }
    }
}
