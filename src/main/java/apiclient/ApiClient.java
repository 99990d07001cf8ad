package apiclient;

/** A client of a Play services API: the lowest services version it works with. */
public interface ApiClient {
    int getMinApkVersion();
}
