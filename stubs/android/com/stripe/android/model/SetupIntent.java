package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's setup intent, which can't be had here: only its
 * id.
 */
public final class SetupIntent {
    private final String id;

    public SetupIntent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
