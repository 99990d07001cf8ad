package com.stripe.android;

import android.content.Context;

/**
 * Stand-in for the Stripe Android payment SDK's configuration, which can't be had here: keeps the
 * publishable key the app set last.
 */
public final class PaymentConfiguration {
    public static volatile String publishableKey;

    private PaymentConfiguration() {
    }

    public static void init(Context context, String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }
}
