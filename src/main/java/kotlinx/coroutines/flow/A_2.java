package kotlinx.coroutines.flow;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.util.Arrays;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import java.util.Date;
import java.util.Objects;

/** Small helpers over byte arrays, values and dates that the crypto, date and picker code call. */
public final class A_2 {
    private A_2() {
    }

    /** A copy of the array (null stays null). */
    public static byte[] A(byte[] data) {
        return Arrays.clone(data);
    }

    /** The bytes in reverse order, as a new array. */
    public static byte[] H1(byte[] data) {
        return Arrays.reverse(data);
    }

    /** Whether both arrays hold the same bytes, compared in constant time. */
    public static boolean L(byte[] a, byte[] b) {
        return Arrays.constantTimeAreEqual(a, b);
    }

    /** The three arrays one after the other (a null array counts as empty). */
    public static byte[] J(byte[] a, byte[] b, byte[] c) {
        return Arrays.concatenate(a, b, c);
    }

    /** Whether both values are equal, or both null. */
    public static boolean o0(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The value itself; a null value throws NullPointerException naming it. */
    public static <T> T G1(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /** The canonical string form of an attribute value (lower case, single spaces), for comparing names. */
    public static String x(ASN1Encodable value) {
        return IETFUtils.canonicalize(IETFUtils.valueToString(value));
    }

    /** The start of the day in the device's time zone. */
    public static Date f2(LocalDate day) {
        return DateTimeUtils.toDate(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
    /**
     * The canonical parity-check matrix of the binary Goppa code with the given field and Goppa
     * polynomial: t * m rows (t the polynomial's degree, m the field's), 2^m columns.
     */
    public static crypto.gf2.BinaryMatrix d0(crypto.gf2.BinaryFiniteField field, algebra.Polynomial goppa) {
        int m = field.degree;
        int n = 1 << m;
        int t = goppa.degree;
        int[][] h = new int[t][n];
        int[][] yz = new int[t][n];
        for (int j = 0; j < n; j++) {
            int value = 0;
            for (int k = goppa.degree; k >= 0; k--) {
                value = org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2.modMultiply(value, j, field.polynomial) ^ goppa.coefficient(k);
            }
            yz[0][j] = field.inverse(value);
        }
        for (int i = 1; i < t; i++) {
            for (int j = 0; j < n; j++) {
                yz[i][j] = org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2.modMultiply(yz[i - 1][j], j, field.polynomial);
            }
        }
        for (int i = 0; i < t; i++) {
            for (int j = 0; j < n; j++) {
                for (int k = 0; k <= i; k++) {
                    h[i][j] ^= org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialRingGF2.modMultiply(yz[k][j], goppa.coefficient(t + k - i), field.polynomial);
                }
            }
        }
        int words = (n + 31) >>> 5;
        int[][] data = new int[t * m][words];
        for (int j = 0; j < n; j++) {
            int q = j >>> 5;
            int r = 1 << (j & 31);
            for (int i = 0; i < t; i++) {
                int e = h[i][j];
                for (int u = 0; u < m; u++) {
                    if (((e >>> u) & 1) != 0) {
                        data[(i + 1) * m - u - 1][q] ^= r;
                    }
                }
            }
        }
        crypto.gf2.BinaryMatrix matrix = new crypto.gf2.BinaryMatrix();
        matrix.rows = t * m;
        matrix.columns = n;
        matrix.wordsPerRow = words;
        matrix.data = data;
        return matrix;
    }
}
