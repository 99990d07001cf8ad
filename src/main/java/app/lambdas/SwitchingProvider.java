package app.lambdas;

import app.account3.Analytics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

import net.oauth.AccessToken;
import net.oauth.FetchTokenSuspend;
import net.oauth.TokenClient;

/**
 * Builds a lazily provided value; the kind selects which. Kind 26 fetches the OAuth
 * client-credentials token of the current server (blocking until the answer arrives); without
 * client credentials, or when the fetch fails, the token is null.
 */
public final class SwitchingProvider implements Function0 {
    public final int kind;
    public final Object owner;

    public SwitchingProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (Analytics.clientId == null || Analytics.clientSecret == null) {
            return new AccessToken(0, null, null);
        }
        TokenClient client = new TokenClient(Analytics.INSTANCE, Analytics.requestLogger);
        Object result;
        try {
            result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchTokenSuspend(client));
        } catch (InterruptedException e) {
            result = null;
        }
        return result instanceof AccessToken ? result : new AccessToken(0, null, null);
    }
}
