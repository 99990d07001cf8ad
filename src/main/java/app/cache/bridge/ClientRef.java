package app.cache.bridge;

import app.booking.ApiClient;

import java.lang.ref.WeakReference;

/**
 * Holds the client and a callback weakly, so neither is kept alive here.
 */
public final class ClientRef {
    public WeakReference callback;
    public final WeakReference client;

    public ClientRef(ApiClient apiClient) {
        this.client = new WeakReference(apiClient);
    }

    /** The screen that gets the answers: the same reference as callback. */
    public final WeakReference getViewRef() {
        return callback;
    }
}
