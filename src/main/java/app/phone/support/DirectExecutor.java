/*
 * Executor that runs each task before execute returns, so tasks keep submission order and their
 * exceptions reach the caller.
 */
package app.phone.support;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public final int priority;

    public DirectExecutor(int priority) {
        this.priority = priority;
    }

    // runs the task on the calling thread
    @Override
    public final void execute(Runnable runnable) {
        int i = priority;
        runnable.run();
    }
}
