package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's payment intent, which can't be had here: only its
 * id.
 */
public final class PaymentIntent {
    private final String id;

    public PaymentIntent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
