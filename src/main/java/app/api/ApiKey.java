package app.api;

/** Identifies the client of one remote API descriptor (compared by identity). */
public final class ApiKey {
}
