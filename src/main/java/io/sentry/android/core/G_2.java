package io.sentry.android.core;

/** Marks a delegate the support layer hands to the Android integration; it declares no members of its own. */
/**
 * A listener role of the support delegate; it declares nothing of its own, the delegate's
 * callers reach its members directly.
 */
public interface G_2 {
}
