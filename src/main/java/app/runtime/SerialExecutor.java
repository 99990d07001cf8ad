/*
 * Queues tasks and hands them one at a time to the delegate executor. execute wraps each task in a
 * kind 0 DispatchRunnable whose finally block calls scheduleNext, so the next task starts only
 * after the previous one returns or throws.
 */
package app.runtime;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executor which runs each task serially on the supplied Executor.
 */
public final class SerialExecutor implements Executor {

    public final Object lock;
    public final Executor delegate;

    public final ArrayDeque queue;
    /**
     * Task currently handed to the delegate; null means idle, which lets execute start the queue
     * at once.
     */
    public Runnable active;

    public SerialExecutor(SimpleExecutor executor) {
        this.lock = new Object();

        this.queue = new ArrayDeque();
        this.delegate = executor;
    }


    public final void scheduleNext() {
        // Polls under the lock, so execute and a finishing task never take the same entry.
        synchronized (this.lock) {
            Runnable dispatchRunnable = (Runnable) this.queue.poll();
            this.active = dispatchRunnable;
            if (dispatchRunnable != null) {
                this.delegate.execute(dispatchRunnable);
            }
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.queue.add(new DispatchRunnable(this, 0, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
