/*
 * Contract for a remote sign-in client whose connection, auth configuration and account results
 * are driven by callers.
 */
package app.signin;

import app.account.AccountAccessor;
import app.api.RemoteClient;
import app.auth.AuthConfig;

public interface SignInClient extends RemoteClient {
    void connect();

    void disconnect();

    void setConfig(AuthConfig config);

    void deliverResult(AccountAccessor result, boolean flag);
}
