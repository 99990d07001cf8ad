package com.stripe.android;

import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeModel;

/**
 * Stand-in for the Stripe Android payment SDK's setup confirmation result, which can't be had
 * here: the confirmed setup intent.
 */
public final class SetupIntentResult implements StripeModel {
    private final SetupIntent intent;

    public SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}
