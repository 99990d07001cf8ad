package jwt;

import java.util.LinkedHashMap;

/**
 * Holds a claim map that iterates in the order entries were put.
 */
public final class ClaimsHolder {

    public final LinkedHashMap map;

    public ClaimsHolder() {
        // capacity for five entries at the default load factor
        map = new LinkedHashMap((int) (5 / 0.75F + 1.0F));
    }
}
