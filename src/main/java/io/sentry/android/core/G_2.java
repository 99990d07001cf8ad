package io.sentry.android.core;

/** Marks a delegate the support layer hands to the Android integration; it declares no members of its own. */
public interface G_2 {
}
