/*
 * Picks the next connection spec in an ordered list that is compatible with a TLS socket, then
 * sets the socket's enabled protocols and cipher suites to match it. selectSpec scans from
 * nextIndex, so repeated calls on one selector move forward through the list, and it records in
 * hasMoreSpecs whether a later compatible spec remains. When isFallback is true and the socket
 * supports TLS_FALLBACK_SCSV, that suite is appended so a server can detect a downgraded retry.
 */
package app.net.tls;

import app.resources.AppUtils;

import app.frame.StringComparator;

import androidx.appcompat.widget.B1_2;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import connection.ConnectionSpecs;
import connection.ConnectionSpec;
import netutil.TlsUtils;

public final class ConnectionSpecSelector {
    /**
     * Position where the next selectSpec scan starts; set to one past the spec last returned.
     */
    public int nextIndex = 0;
    public final List connectionSpecs;
    /**
     * True when some later spec in the list is also compatible with the socket, so a retry has
     * somewhere to go.
     */
    public boolean hasMoreSpecs;
    public boolean isFallback;

    public ConnectionSpecSelector(List connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec selectSpec(SSLSocket socket) throws UnknownServiceException {
        ConnectionSpec tlsSpec;
        int i;
        int startIndex = this.nextIndex;
        List connectionSpecs = this.connectionSpecs;
        int size = connectionSpecs.size();
        // Example: with specs [A, B, C], nextIndex 0, A incompatible and B compatible, the scan
        // returns B and sets nextIndex to 2.
        int index = startIndex;
        while (true) {
            if (index >= size) {
                tlsSpec = null;
                break;
            }
            ConnectionSpec connectionSpec = (ConnectionSpec) connectionSpecs.get(index);
            if (connectionSpec.isCompatible(socket)) {
                this.nextIndex = index + 1;
                tlsSpec = connectionSpec;
                break;
            }
            index++;
        }
        // Reached when no spec from nextIndex onward fits, which includes an empty list or one
        // used up by earlier calls.
        if (tlsSpec == null) {
            StringBuilder sb = new StringBuilder("Unable to find acceptable protocols. isFallback=");
            sb.append(this.isFallback);
            sb.append(", modes=");
            sb.append(connectionSpecs);
            sb.append(", supported protocols=");
            sb.append(Arrays.toString(socket.getEnabledProtocols()));
            throw new UnknownServiceException(sb.toString());
        }
        // Looks ahead without moving nextIndex; in the example, hasMoreSpecs is true only if C is
        // compatible.
        int nextCompatibleIndex = this.nextIndex;
        while (true) {
            if (nextCompatibleIndex >= connectionSpecs.size()) {
                nextCompatibleIndex = -1;
                break;
            }
            if (((ConnectionSpec) connectionSpecs.get(nextCompatibleIndex)).isCompatible(socket)) {
                break;
            }
            nextCompatibleIndex++;
        }
        this.hasMoreSpecs = nextCompatibleIndex != -1;
        AppUtils.instance.getClass();
        boolean fallback = this.isFallback;
        String[] specCipherSuites = tlsSpec.cipherSuites;

        // A null list on the spec means no restriction, so the socket's enabled list is kept as it
        // is.
        String[] socketCipherSuites = specCipherSuites != null
                ? TlsUtils.intersect(
                        ConnectionSpecs.COMPARATOR,
                        socket.getEnabledCipherSuites(),
                        specCipherSuites
                )
                : socket.getEnabledCipherSuites();
        String[] specTlsVersions = tlsSpec.tlsVersions;
        String[] socketTlsVersions = specTlsVersions != null
                ? TlsUtils.intersect(
                        TlsUtils.PROTOCOL_COMPARATOR,
                        socket.getEnabledProtocols(),
                        specTlsVersions
                )
                : socket.getEnabledProtocols();
        String[] supportedCipherSuites = socket.getSupportedCipherSuites();
        StringComparator stringComparator = ConnectionSpecs.COMPARATOR;
        byte[] bytes = TlsUtils.BYTES;
        int length = supportedCipherSuites.length;
        // Matches by comparator rather than equals; i becomes -1 when the suite is absent.
        for (i = 0; i < length; i++) {
            if (stringComparator.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
                break;
            }
        }
        if (i == length) {
            i = -1;
        }
        // On a fallback attempt, append TLS_FALLBACK_SCSV when the socket supports it
        if (fallback && i != -1) {
            // The signalling suite goes last, after every negotiated suite.
            String fallbackSuite = supportedCipherSuites[i];
            int count = socketCipherSuites.length;
            String[] withFallback = new String[count + 1];
            System.arraycopy(socketCipherSuites, 0, withFallback, 0, socketCipherSuites.length);
            withFallback[count] = fallbackSuite;
            socketCipherSuites = withFallback;
        }
        // A null list in the adjusted spec leaves that socket setting unchanged; the caller gets
        // the chosen spec, not the adjusted copy.
        B1_2 builder = new B1_2(tlsSpec);
        builder.a(socketCipherSuites);
        builder.f(socketTlsVersions);
        ConnectionSpec adjustedSpec = new ConnectionSpec(builder);
        String[] enabledProtocols = adjustedSpec.tlsVersions;
        if (enabledProtocols != null) {
            socket.setEnabledProtocols(enabledProtocols);
        }
        String[] enabledCipherSuites = adjustedSpec.cipherSuites;
        if (enabledCipherSuites != null) {
            socket.setEnabledCipherSuites(enabledCipherSuites);
        }
        return tlsSpec;
    }
}
