package io.sentry.android.core;

/**
 * A listener role of the support delegate; it declares nothing of its own, the delegate's
 * callers reach its members directly.
 */
public interface G_2 {
}
