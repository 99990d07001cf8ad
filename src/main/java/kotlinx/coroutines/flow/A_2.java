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
}
