package app.frame;

import app.cache.bridge.TripSearchState;
import app.invoice.InvoiceModel;

import java.util.Comparator;

/**
 * Orders of the search lists, by kind: 9 and 13 order date results by their date, 14 orders
 * propositions by departure time; any other kind orders cipher suite names the TLS way (ignoring
 * the "TLS_" or "SSL_" prefix).
 */
public final class StringComparator implements Comparator<Object> {
    public final int kind;

    public StringComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 9:
            case 13:
                return ((TripSearchState) a).date.compareTo(((TripSearchState) b).date);
            case 14:
                return ((InvoiceModel) a).getCreatedDate().compareTo(((InvoiceModel) b).getCreatedDate());
            default: {
                String first = (String) a;
                String second = (String) b;
                int i = 4;
                int limit = Math.min(first.length(), second.length());
                while (i < limit) {
                    char c1 = first.charAt(i);
                    char c2 = second.charAt(i);
                    if (c1 != c2) {
                        return c1 < c2 ? -1 : 1;
                    }
                    i++;
                }
                int length1 = first.length();
                int length2 = second.length();
                if (length1 != length2) {
                    return length1 < length2 ? -1 : 1;
                }
                return 0;
            }
        }
    }
}
