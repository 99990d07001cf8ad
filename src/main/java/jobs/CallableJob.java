package jobs;

import messaging.ImageDownload;

import java.util.concurrent.Callable;

/** A callable job; kind 1 downloads the image held in target. */
public final class CallableJob implements Callable<Object> {
    public final int kind;
    public final Object target;

    public CallableJob(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        return ((ImageDownload) this.target).blockingDownload();
    }
}
