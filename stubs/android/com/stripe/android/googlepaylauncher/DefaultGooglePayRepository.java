package com.stripe.android.googlepaylauncher;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Stripe Android payment SDK's Google Pay readiness check, which can't be had
 * here (no Google Pay): Google Pay counts as ready only when the readiness task succeeded with
 * true, which nothing here produces.
 */
public final class DefaultGooglePayRepository {
    public boolean ready;

    /** The readiness task is complete: records its answer. readyState is kept as given. */
    public static void a(DefaultGooglePayRepository repository, Object readyState, Task task) {
        repository.ready = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
    }
}
