/*
 * Maps digest names to the highest security strength, in bits, a DRBG built on that digest can
 * claim; the table is filled once when the class loads.
 */
package generators;

import java.util.HashMap;
import java.util.Map;

/** The highest security strength each digest supports in a DRBG, in bits. */
public final class DrbgUtils {
    /**
     * Keyed by algorithm name; a digest not listed gives null from get.
     */
    public static final Map<String, Integer> maxSecurityStrengths = new HashMap<>();

    static {
        maxSecurityStrengths.put("SHA-1", 128);
        maxSecurityStrengths.put("SHA-224", 192);
        maxSecurityStrengths.put("SHA-256", 256);
        maxSecurityStrengths.put("SHA-384", 256);
        maxSecurityStrengths.put("SHA-512", 256);
        maxSecurityStrengths.put("SHA-512/224", 192);
        maxSecurityStrengths.put("SHA-512/256", 256);
    }

    private DrbgUtils() {
    }
}
