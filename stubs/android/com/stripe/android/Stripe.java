package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.SetupIntent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the Stripe Android payment SDK's client, which can't be had here: no payment
 * processor exists. A confirmation checks the entered card or IBAN (refusing bad input with the
 * processor's kind of message), then fails with "payment processor not available" unless a test
 * has set {@link #testConfirmationsSucceed}; it never takes money. As with the real flow, the
 * outcome comes back through the activity's onActivityResult (posted on the main looper) and is
 * read by {@link #onPaymentResult} / {@link #onSetupResult}.
 */
public final class Stripe {
    /** Only tests set this: when true, a confirmation whose input passes the checks succeeds. */
    public static volatile boolean testConfirmationsSucceed = false;
    public static final String UNAVAILABLE = "payment processor not available";
    public static final int PAYMENT_REQUEST_CODE = 50000;
    public static final int SETUP_REQUEST_CODE = 50001;
    static final String EXTRA_ERROR = "stand_in_error";
    static final String EXTRA_INTENT_ID = "stand_in_intent_id";

    public final String publishableKey;
    public final String stripeAccountId;

    public Stripe(Context context, String publishableKey, String stripeAccountId) {
        this.publishableKey = publishableKey;
        this.stripeAccountId = stripeAccountId;
    }

    public void confirmPayment(ComponentActivity activity, ConfirmPaymentIntentParams params) {
        deliver(activity, PAYMENT_REQUEST_CODE, outcome(params.clientSecret, params.paymentMethodCreateParams));
    }

    public void confirmSetupIntent(ComponentActivity activity, ConfirmSetupIntentParams params) {
        deliver(activity, SETUP_REQUEST_CODE, outcome(params.clientSecret, params.paymentMethodCreateParams));
    }

    /** Reads a payment confirmation's outcome; false when the result is not one. */
    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null || !isOutcome(data)) {
            return false;
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new Exception(error));
        } else {
            callback.onSuccess(new PaymentIntentResult(new PaymentIntent(data.getStringExtra(EXTRA_INTENT_ID))));
        }
        return true;
    }

    /** Reads a setup confirmation's outcome; false when the result is not one. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null || !isOutcome(data)) {
            return false;
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new Exception(error));
        } else {
            callback.onSuccess(new SetupIntentResult(new SetupIntent(data.getStringExtra(EXTRA_INTENT_ID))));
        }
        return true;
    }

    private static boolean isOutcome(Intent data) {
        return data.hasExtra(EXTRA_ERROR) || data.hasExtra(EXTRA_INTENT_ID);
    }

    // The error for refused input or the missing processor; or, when a test allows it, the
    // intent id, which is the client secret's part before "_secret_".
    private static Intent outcome(String clientSecret, PaymentMethodCreateParams method) {
        Intent data = new Intent();
        String invalid = method != null ? method.invalidReason() : null;
        if (invalid != null) {
            return data.putExtra(EXTRA_ERROR, invalid);
        }
        if (!testConfirmationsSucceed) {
            return data.putExtra(EXTRA_ERROR, UNAVAILABLE);
        }
        int cut = clientSecret.indexOf("_secret_");
        return data.putExtra(EXTRA_INTENT_ID, cut >= 0 ? clientSecret.substring(0, cut) : clientSecret);
    }

    // Activity.onActivityResult is protected; the app's activities override it.
    private static void deliver(Activity activity, int requestCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, Activity.RESULT_OK, data);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
