package androidx.appcompat.widget;

import connection.ConnectionSpec;

/**
 * Builds a connection spec from an existing one: a copies the cipher suites, f the TLS versions;
 * both need a TLS spec and at least one entry.
 */
public final class B1_2 {
    public boolean tls;
    public boolean supportsTlsExtensions;
    public String[] cipherSuites;
    public String[] tlsVersions;

    /** A new spec's settings: TLS or cleartext, every enabled suite and version allowed. */
    public B1_2(boolean tls) {
        this.tls = tls;
    }

    public B1_2(ConnectionSpec spec) {
        this.tls = spec.tls;
        this.supportsTlsExtensions = spec.supportsTlsExtensions;
        this.cipherSuites = spec.cipherSuites;
        this.tlsVersions = spec.tlsVersions;
    }

    public final B1_2 a(String... cipherSuites) {
        if (!tls) {
            throw new IllegalStateException("no cipher suites for cleartext connections");
        }
        if (cipherSuites.length == 0) {
            throw new IllegalArgumentException("At least one cipher suite is required");
        }
        this.cipherSuites = cipherSuites.clone();
        return this;
    }

    public final B1_2 f(String... tlsVersions) {
        if (!tls) {
            throw new IllegalStateException("no TLS versions for cleartext connections");
        }
        if (tlsVersions.length == 0) {
            throw new IllegalArgumentException("At least one TLS version is required");
        }
        this.tlsVersions = tlsVersions.clone();
        return this;
    }
}
