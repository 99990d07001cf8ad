package api;

/** A translations download that brought a new version. */
public final class Success {
    public final String version;

    public Success(String version) {
        this.version = version;
    }
}
