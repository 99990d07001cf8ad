package io.sentry.android.core.internal.util;

import android.net.ConnectivityManager;
import android.net.Network;

import io.sentry.IConnectionStatusProvider;

/** Tells the observer the provider's connection status whenever the default network changes. */
public final class a_2 extends ConnectivityManager.NetworkCallback {
    private final IConnectionStatusProvider provider;
    private final IConnectionStatusProvider.IConnectionStatusObserver observer;

    public a_2(IConnectionStatusProvider provider, IConnectionStatusProvider.IConnectionStatusObserver observer) {
        this.provider = provider;
        this.observer = observer;
    }

    @Override
    public void onAvailable(Network network) {
        observer.onConnectionStatusChanged(provider.getConnectionStatus());
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        observer.onConnectionStatusChanged(provider.getConnectionStatus());
    }

    @Override
    public void onLost(Network network) {
        observer.onConnectionStatusChanged(provider.getConnectionStatus());
    }

    @Override
    public void onUnavailable() {
        observer.onConnectionStatusChanged(provider.getConnectionStatus());
    }
}
