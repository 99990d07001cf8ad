package api;

/** A translations download answered "not modified". */
public final class NotModified {
}
