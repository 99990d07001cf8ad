package netutil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Helpers for matching TLS versions and cipher suites between a spec and a socket. */
public final class TlsUtils {
    /** The empty byte array. */
    public static final byte[] BYTES = new byte[0];

    /** Orders TLS version names ("TLSv1.2", "TLSv1.3") as plain text. */
    public static final Comparator<String> PROTOCOL_COMPARATOR = Comparator.naturalOrder();

    private TlsUtils() {
    }

    /** The items of first that second also holds (by comparator), in first's order. */
    public static String[] intersect(Comparator comparator, String[] first, String[] second) {
        List<String> result = new ArrayList<>();
        for (String a : first) {
            for (String b : second) {
                if (comparator.compare(a, b) == 0) {
                    result.add(a);
                    break;
                }
            }
        }
        return result.toArray(new String[0]);
    }

    /** Whether first and second share at least one item (by comparator). */
    public static boolean hasIntersection(Comparator comparator, String[] first, String[] second) {
        return first != null && second != null && first.length != 0 && second.length != 0
                && intersect(comparator, first, second).length != 0;
    }
}
