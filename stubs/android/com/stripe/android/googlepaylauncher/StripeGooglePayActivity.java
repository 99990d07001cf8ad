package com.stripe.android.googlepaylauncher;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

/**
 * Stand-in for the Stripe Android payment SDK's Google Pay screen, which can't be had here (no
 * Google Pay): once the readiness task completes, the screen closes as cancelled with the error
 * "Google Pay is not available".
 */
public final class StripeGooglePayActivity extends Activity {
    public static final String EXTRA_ERROR = "error";

    public static void j0(StripeGooglePayActivity activity, JSONObject paymentDataRequest, Task task) {
        activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, "Google Pay is not available"));
        activity.finish();
    }
}
