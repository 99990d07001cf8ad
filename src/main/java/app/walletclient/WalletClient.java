package app.walletclient;

import android.os.Bundle;

import apiclient.ApiClient;

/** A client of the wallet API: its bound service and the bundle sent with each call. */
public interface WalletClient extends ApiClient {
    Object getService();

    Bundle getServiceBundle();
}
