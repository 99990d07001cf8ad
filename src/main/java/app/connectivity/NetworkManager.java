/*
 * Asks the system ConnectivityManager on each call whether an active network is connected; nothing
 * is cached.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.ConnectionAware;

/**
 * Answers isConnected from the system connectivity service of the given context.
 */
public final class NetworkManager implements ConnectionAware {
    public final Context context;

    public NetworkManager(Context context) {
        // Prefers the application context when one exists, so this object keeps no activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
