package connection;

import androidx.appcompat.widget.B1_2;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import netutil.TlsUtils;

/**
 * The TLS settings a connection may use: whether it is TLS at all, and the TLS versions and cipher
 * suites allowed (null allows whatever the socket has enabled).
 */
public final class ConnectionSpec {
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    /** Built from a builder (B1_2) holding the same four settings. */
    public ConnectionSpec(B1_2 builder) {
        this.tls = builder.tls;
        this.supportsTlsExtensions = builder.supportsTlsExtensions;
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    /**
     * Whether the socket can be used with this spec: it must be a TLS spec, and the socket must
     * have at least one of the spec's TLS versions and one of its cipher suites enabled.
     */
    public boolean isCompatible(SSLSocket socket) {
        if (!tls) {
            return false;
        }
        if (tlsVersions != null
                && !TlsUtils.hasIntersection(TlsUtils.PROTOCOL_COMPARATOR, tlsVersions, socket.getEnabledProtocols())) {
            return false;
        }
        return cipherSuites == null
                || TlsUtils.hasIntersection(ConnectionSpecs.COMPARATOR, cipherSuites, socket.getEnabledCipherSuites());
    }

    @Override
    public String toString() {
        if (!tls) {
            return "ConnectionSpec()";
        }
        return "ConnectionSpec(cipherSuites=" + (cipherSuites == null ? "[all enabled]" : Arrays.toString(cipherSuites))
                + ", tlsVersions=" + (tlsVersions == null ? "[all enabled]" : Arrays.toString(tlsVersions))
                + ", supportsTlsExtensions=" + supportsTlsExtensions + ")";
    }
}
