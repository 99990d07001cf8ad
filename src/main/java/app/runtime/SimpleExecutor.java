/*
 * Runs a task in a way picked by mode: 0 starts a new thread, 2 passes it to the SharedExecutor
 * instance, and any other value runs it on the caller's thread.
 */
package app.runtime;

import executors.SharedExecutor;

import java.util.concurrent.Executor;

public final class SimpleExecutor implements Executor {

    public final int mode;

    public SimpleExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                new Thread(runnable).start();
                return;
            case 2:
                SharedExecutor.getInstance().dispatch(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
