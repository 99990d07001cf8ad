package com.stripe.android.model;

/**
 * Stand-in for the Stripe Android payment SDK's payment-intent confirmation parameters, which
 * can't be had here: the intent's client secret and, when given, the new payment method.
 */
public final class ConfirmPaymentIntentParams {
    public final String clientSecret;
    public final PaymentMethodCreateParams paymentMethodCreateParams;

    private ConfirmPaymentIntentParams(String clientSecret, PaymentMethodCreateParams paymentMethodCreateParams) {
        this.clientSecret = clientSecret;
        this.paymentMethodCreateParams = paymentMethodCreateParams;
    }

    public static ConfirmPaymentIntentParams create(String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret, null);
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret, paymentMethodCreateParams);
    }
}
