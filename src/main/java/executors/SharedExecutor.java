package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide background executor: tasks handed to dispatch run on a shared pool of daemon
 * threads that grows on demand and reuses idle threads.
 */
public final class SharedExecutor {
    private static volatile SharedExecutor instance;

    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "shared-executor");
        thread.setDaemon(true);
        return thread;
    });

    private SharedExecutor() {
    }

    public static SharedExecutor getInstance() {
        if (instance == null) {
            synchronized (SharedExecutor.class) {
                if (instance == null) {
                    instance = new SharedExecutor();
                }
            }
        }
        return instance;
    }

    public void dispatch(Runnable runnable) {
        pool.execute(runnable);
    }
}
