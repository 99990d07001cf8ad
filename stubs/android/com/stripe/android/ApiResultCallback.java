package com.stripe.android;

import com.stripe.android.model.StripeModel;

/**
 * Stand-in for the Stripe Android payment SDK's result callback, which can't be had here: told of
 * a confirmation's result or its error.
 */
public interface ApiResultCallback {
    void onSuccess(StripeModel result);

    void onError(Exception e);
}
