/*
 * Cancels a pending callback: dispose removes any queued posts of the stored runnable from the
 * host's view, so a callback that has not yet run is dropped.
 */
package app.async;

import kotlinx.coroutines.DisposableHandle;

public final class CallbackCanceller implements DisposableHandle {

    public final CallbackHost host;

    public final Runnable runnable;

    public CallbackCanceller(CallbackHost callbackHost, Runnable runnable) {
        this.host = callbackHost;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        this.host.view.removeCallbacks(this.runnable);
    }
}
