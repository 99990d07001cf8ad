package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's setup-intent confirmation parameters, which can't
 * be had here: the new payment method and the intent's client secret.
 */
public final class ConfirmSetupIntentParams {
    public final String clientSecret;
    public final PaymentMethodCreateParams paymentMethodCreateParams;

    private ConfirmSetupIntentParams(String clientSecret, PaymentMethodCreateParams paymentMethodCreateParams) {
        this.clientSecret = clientSecret;
        this.paymentMethodCreateParams = paymentMethodCreateParams;
    }

    public static ConfirmSetupIntentParams create(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        return new ConfirmSetupIntentParams(clientSecret, paymentMethodCreateParams);
    }
}
