package app.phone.support;

/**
 * The version bytes of the baseline-profile file format written for each range of API levels
 * (24-25, 26-27, 28-30): three ASCII digits and a terminating zero.
 */
public final class Article {
    public static final byte[] API_24 = {'0', '0', '1', 0};
    public static final byte[] API_26 = {'0', '0', '5', 0};
    public static final byte[] API_28 = {'0', '1', '0', 0};

    private Article() {
    }
}
