package app.codec;

/**
 * Branch-free comparisons for the Base64 codec. Each comparison gives 1 when it holds and 0
 * otherwise, computed without a data-dependent branch.
 */
public final class Checks {
    private Checks() {
    }

    // 1 when a > b (the callers pass the value just below the range's first member).
    public static int gteMask(int a, int b) {
        return (int) (((long) b - (long) a) >>> 63);
    }

    // 1 when a < b.
    public static int ltMask(int a, int b) {
        return (int) (((long) a - (long) b) >>> 63);
    }

    // 1 when a == b.
    public static int eqMask(int a, int b) {
        int bits = ~(a ^ b);
        bits &= bits >> 16;
        bits &= bits >> 8;
        bits &= bits >> 4;
        bits &= bits >> 2;
        bits &= bits >> 1;
        return bits & 1;
    }

    // x when flag is 1, y when flag is 0.
    public static int selectMask(int flag, int x, int y) {
        return y ^ (-flag & (x ^ y));
    }

    /**
     * Sextet 0..63 to its URL-safe Base64 character: A-Z, a-z, 0-9, '-', '_'.
     */
    public static byte sextetToChar(int sextet) {
        int lower = gteMask(sextet, 25) & ltMask(sextet, 52);
        int digit = gteMask(sextet, 51) & ltMask(sextet, 62);
        int minus = eqMask(sextet, 62);
        int underscore = eqMask(sextet, 63);
        // Exactly one term is nonzero: the offset of the range holding the sextet.
        int offset = selectMask(lower, 'a' - 26, 0)
                | selectMask(digit, '0' - 52, 0)
                | selectMask(minus, '-' - 62, 0)
                | selectMask(underscore, '_' - 63, 0)
                | selectMask(lower | digit | minus | underscore, 0, 'A');
        return (byte) (sextet + offset);
    }
}
