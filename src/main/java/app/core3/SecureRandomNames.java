package app.core3;

import org.bouncycastle.crypto.Digest;

public final class SecureRandomNames {
    private SecureRandomNames() {
    }

    /** The digest name without its dash, e.g. SHA-256 gives SHA256; SHA3 names stay as they are. */
    public static String simplifiedName(Digest digest) {
        String name = digest.getAlgorithmName();
        int dash = name.indexOf('-');
        if (dash > 0 && !name.startsWith("SHA3")) {
            return name.substring(0, dash) + name.substring(dash + 1);
        }
        return name;
    }
}
