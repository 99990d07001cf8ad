package io.sentry;

/** A writer of JSON objects, as Sentry's serializer sees it. */
public interface u0_2 {
}
