package connection;

import app.frame.StringComparator;

/** Shared values of the connection specs. */
public final class ConnectionSpecs {
    /** Orders cipher suite names the TLS way (the "TLS_" and "SSL_" prefixes are the same). */
    public static final StringComparator COMPARATOR = new StringComparator(0);

    private ConnectionSpecs() {
    }
}
