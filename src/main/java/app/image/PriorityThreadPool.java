/*
 * Thread pool whose submit wraps each task in a PriorityFutureTask before executing it, so a work
 * queue that orders by compareTo can rank tasks. Any Runnable passed to submit must be a
 * PriorityRunnable, or the cast throws ClassCastException.
 */
package app.image;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor {

    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * Setting core and maximum to the same value gives a fixed number of threads.
     */
    public void setPoolSize(int size) {
        setCorePoolSize(size);
        setMaximumPoolSize(size);
    }

    @Override
    public Future<?> submit(Runnable task) {
        PriorityFutureTask ftask = new PriorityFutureTask((PriorityRunnable) task);
        execute(ftask);
        return ftask;
    }
}
