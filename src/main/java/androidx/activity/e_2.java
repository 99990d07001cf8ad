package androidx.activity;

/** Small static helpers the merged lambdas call: a value read kept for its side effects, and string joining. */
public final class e_2 {
    private e_2() {
    }

    /** Reads the value (a state read registers the reader); the result is not used. */
    public static void y(Object value) {
    }

    public static String o(String a, String b, String c) {
        return a + b + c;
    }
}
