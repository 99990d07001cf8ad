/*
 * Gives static access to Bouncy Castle's RFC 7748 field routines, but several take their arguments
 * in a different order than the library. mulConstant takes the constant first, copy takes both
 * offsets before the arrays, and encode takes the byte output first. Every other method writes its
 * result into its last argument.
 */
package app.curve448;

/** Field arithmetic mod 2^448 - 2^224 - 1 in 16 limbs of 28 bits, over Bouncy Castle's X448Field. */
public final class X448Field {
    private X448Field() {
    }

    public static void add(int[] x, int[] y, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.add(x, y, z);
    }

    public static void sub(int[] x, int[] y, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.sub(x, y, z);
    }

    public static void mul(int[] x, int[] y, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.mul(x, y, z);
    }

    /**
     * The small constant y comes first here, while the library takes it after x.
     */
    public static void mulConstant(int y, int[] x, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.mul(x, y, z);
    }

    public static void sqr(int[] x, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.sqr(x, z);
    }

    public static void inv(int[] x, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.inv(x, z);
    }

    public static void cswap(int swap, int[] a, int[] b) {
        org.bouncycastle.math.ec.rfc7748.X448Field.cswap(swap, a, b);
    }

    /**
     * x is copied from xOff into z starting at zOff; the library takes each offset right after its
     * array.
     */
    public static void copy(int xOff, int zOff, int[] x, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.copy(x, xOff, z, zOff);
    }

    public static void decode(byte[] x, int[] z) {
        org.bouncycastle.math.ec.rfc7748.X448Field.decode(x, z);
    }

    /**
     * The parameters are swapped relative to the library: z receives the bytes and x holds the
     * limbs.
     */
    public static void encode(byte[] z, int[] x) {
        org.bouncycastle.math.ec.rfc7748.X448Field.encode(x, z);
    }

    /**
     * The final reduction runs as two passes, x = 1 then x = -1; together they are
     * normalize, which the second pass performs.
     */
    public static void reduce(int[] z, int x) {
        if (x < 0) {
            org.bouncycastle.math.ec.rfc7748.X448Field.normalize(z);
        }
    }
}
