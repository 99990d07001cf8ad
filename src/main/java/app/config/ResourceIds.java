package app.config;

/**
 * Static markers the callers read before touching resources; each is read for its class
 * initialisation only and its value is never used.
 */
public final class ResourceIds {
    public static final int BASE = 0;
    public static final int DEFAULT_ID = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int ID = 0;
    public static final int flags = 0;
    public static final int marker = 0;
    public static final int pleaseWaitMsg = 0;
    public static final int value = 0;

    private ResourceIds() {
    }
}
