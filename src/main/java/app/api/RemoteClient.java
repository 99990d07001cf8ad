package app.api;

/** A client of a remote API built from an ApiDescriptor. */
public interface RemoteClient {
}
