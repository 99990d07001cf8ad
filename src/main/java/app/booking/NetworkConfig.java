package app.booking;

/** Network settings shared by the request code: the request timeout, in seconds. */
public final class NetworkConfig {
    public static int timeout = 30;
    /** The same timeout, under the name the API client reads it by. */
    public static int value = timeout;

    private NetworkConfig() {
    }
}
