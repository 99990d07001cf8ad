/*
 * An endpoint whose URL is built on each call from an environment and a base domain; the name,
 * domain and environment are checked for null at construction.
 */
package app.core;

import app.util.CommonUtilsKt;

public final class EnvironmentEndpoint implements Endpoint {
    public final String name;
    public final String domain;
    public final Environment environment;

    public EnvironmentEndpoint(String name, String domain, Environment environment) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        CommonUtilsKt.checkNotNullParameter(domain, "domain");
        CommonUtilsKt.checkNotNullParameter(environment, "environment");
        this.name = name;
        this.domain = domain;
        this.environment = environment;
    }

    @Override
    public String getUrl() {
        // The debug environment uses a fixed host instead of a subdomain of the configured domain.
        if (this.environment == Environment.DEBUG) {
            return "https://debug.backend.example";
        }
        return "https://" + this.environment.label + "." + this.domain;
    }

    @Override
    public String getName() {
        return this.name;
    }

}
