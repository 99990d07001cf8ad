package io.sentry;

/**
 * One level of the hub's scope stack: the options, the client and the scope in use. A copy shares
 * the options and client but gets a clone of the scope, so changes to one level's scope do not
 * reach the other.
 */
public final class A1_2 {
    public final SentryOptions options;
    public volatile ISentryClient client;
    public volatile IScope scope;

    public A1_2(SentryOptions options, ISentryClient client, IScope scope) {
        this.options = options;
        this.client = client;
        this.scope = scope;
    }

    public A1_2(A1_2 item) {
        this.options = item.options;
        this.client = item.client;
        this.scope = item.scope.clone();
    }
}
