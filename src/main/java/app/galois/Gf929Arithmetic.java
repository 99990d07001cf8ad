/*
 * Multiplies and inverts integers mod 929 through precomputed power and logarithm tables of 3, and
 * builds zero and one polynomials bound to this instance. INSTANCE is a shared, ready-made copy.
 */
package app.galois;

import app.polynomial.GfPoly;

public final class Gf929Arithmetic {
    public final int[] expTable;
    public static final Gf929Arithmetic INSTANCE = new Gf929Arithmetic();
    public final int[] logTable;
    public final GfPoly zeroPoly;
    public final GfPoly onePoly;

    // Builds the exponent and log tables of GF(929) with generator 3.
    public Gf929Arithmetic()
    {
        expTable = new int[929];
        int k = 1;
        logTable = new int[929];
        int i = 0;
        do
        {
            if(i >= 929)
                break;
            expTable[i] = k;
            k = (k * 3) % 929;
            i++;
        } while(true);
        // Only exponents 0 to 927 are logged, because expTable[928] is 1 again and would overwrite
        // logTable[1] with 928.
        for(int j = 0; j < 928; j++)
            logTable[expTable[j]] = j;
        zeroPoly = new GfPoly(this, new int[] {
            0
        });
        onePoly = new GfPoly(this, new int[] {
            1
        });
    }

    /**
     * Example: inverse(3) gives expTable[927], which is 310, since 3 × 310 = 930 ≡ 1 mod 929.
     */
    public final int inverse(int i)
    {
        if(i == 0)
            throw new ArithmeticException();
        else
            return expTable[928 - logTable[i]];
    }

    public final int multiply(int i, int j)
    {
        if(i == 0 || j == 0)
            return 0;
        else
            return expTable[(logTable[i] + logTable[j]) % 928];
    }
}
