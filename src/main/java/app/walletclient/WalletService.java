package app.walletclient;

import android.os.IBinder;

/** The wallet's remote service (IOwService). */
public final class WalletService {
    public final IBinder remote;

    public WalletService(IBinder remote) {
        this.remote = remote;
    }
}
