package app.api;

import app.builders.ClientBuilder;

/** Describes a remote API: its name, the builder of its client and the key that identifies that client. */
public final class ApiDescriptor {
    public final String name;
    public final ClientBuilder clientBuilder;
    public final ApiKey key;

    public ApiDescriptor(String name, ClientBuilder clientBuilder, ApiKey key) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.key = key;
    }
}
