package loading;

/** Fetches the data for a load. */
public interface Fetcher {
}
