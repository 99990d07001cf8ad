package app.remote;

import apiclient.ApiClient;

/** A call made through a Play services client, whose result completes the given task. */
public interface RemoteCall {
    void isReadyToPay(ApiClient client, Object task);
}
