/*
 * Defers a font-request failure report: run passes the stored reason to the callback's
 * onTypefaceRequestFailed, and as a Runnable it can be posted to whichever thread should deliver
 * it.
 */
package runnables;

import androidx.core.provider.FontsContractCompat;

/** Tells the font request's callback that the request failed with reason. */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final FontsContractCompat.FontRequestCallback callback;
    /**
     * The failure code, passed on as it is to onTypefaceRequestFailed.
     */
    public final int reason;
    public final int kind;
    public final int flags;

    public DispatchRunnable(Object owner, FontsContractCompat.FontRequestCallback callback, int reason, int kind, int flags) {
        this.owner = owner;
        this.callback = callback;
        this.reason = reason;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
