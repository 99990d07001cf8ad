/*
 * Builds the header and URL holder for an API request: JSON Accept and Content-Type headers, the
 * target URL, an optional token Authorization header and an optional X-Pass-Authorization header.
 * Token and pass values come from shared state on Analytics, and a lazily created user object
 * supplies the token when none is stored.
 */
package app.api;

import net.oauth.AccessToken;
import kotlin.Lazy;
import app.provider.AppProvider;
import app.account3.Analytics;
import app.headers.Headers;
import app.holder.MultiStateHolder;
import app.lambdas.SwitchingProvider;
import app.logging.RequestLoggerKt;
import kotlin.LazyKt;

public final class ApiRequestBuilder {
    /**
     * Created on the first getValue through SwitchingProvider; it supplies the fallback
     * AccessToken when Analytics holds no token for the current server.
     */
    public final Lazy lazyUser;
    /**
     * Always the Analytics singleton; buildHeaders casts it back to read the server name and the
     * shared token and pass values.
     */
    public final AppProvider config;
    public final RequestLoggerKt cache;

    public ApiRequestBuilder() {
        Analytics analytics = Analytics.INSTANCE;
        RequestLoggerKt requestLogger = Analytics.requestLogger;
        this.config = analytics;
        this.cache = requestLogger;
        this.lazyUser = LazyKt.lazy(new SwitchingProvider(26, this));
    }

    public final MultiStateHolder buildHeaders(String url, boolean authenticated) {
        MultiStateHolder request = new MultiStateHolder(18, 0);
        Headers headers = (Headers) request.headers;
        headers.getClass();
        // Each header is checked by checkNameAndValue before addLenient stores it, and the same
        // pattern is repeated for every header below.
        Headers.checkNameAndValue("Accept", "application/json;version=2.0");
        headers.addLenient("Accept", "application/json;version=2.0");
        Headers headers2 = (Headers) request.headers;
        headers2.getClass();
        Headers.checkNameAndValue("Content-Type", "application/json");
        headers2.addLenient("Content-Type", "application/json");
        request.setUrl(url);
        Analytics analytics = (Analytics) this.config;
        // A token stored for the current server wins, and the lazily built user's token is the
        // fallback. So the lazy value is created whenever no stored token exists, even when
        // authenticated is false.
        String token = (String) Analytics.tokens.get(analytics.getServerName());
        if (token == null) {
            token = ((AccessToken) this.lazyUser.getValue()).token;
        }
        // An unauthenticated request gets no Authorization header even when a token exists; with
        // token abc123 the header is "Token abc123".
        if (authenticated && token != null) {
            String authorization = "Token ".concat(token);
            Headers headers3 = (Headers) request.headers;
            headers3.getClass();
            Headers.checkNameAndValue("Authorization", authorization);
            headers3.addLenient("Authorization", authorization);
        }
        analytics.getClass();
        // The pass header does not depend on authenticated; it is added whenever Analytics holds a
        // value.
        String passAuthorization = Analytics.passAuthorization;
        if (passAuthorization != null) {
            Headers headers4 = (Headers) request.headers;
            headers4.getClass();
            Headers.checkNameAndValue("X-Pass-Authorization", passAuthorization);
            headers4.addLenient("X-Pass-Authorization", passAuthorization);
        }
        return request;
    }
}
