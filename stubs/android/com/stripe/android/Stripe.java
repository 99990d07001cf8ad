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

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Stripe Android payment SDK's client, which can't be had here: no payment
 * processor exists. A confirmation checks the entered card or IBAN (refusing bad input with the
 * processor's kind of message), then fails with "payment processor not available" unless a test
 * has set {@link #testConfirmationsSucceed}; it never takes money. As with the real flow, the
 * outcome comes back through the activity's onActivityResult (posted on the main looper) and is
 * read by {@link #onPaymentResult} / {@link #onSetupResult}. A setup let through also hands the
 * method to the processor's side (the stub server, {@link #apiBase}), where the backend finds it.
 */
public final class Stripe {
    /** Only tests set this: when true, a confirmation whose input passes the checks succeeds. */
    public static volatile boolean testConfirmationsSucceed = false;
    /** The processor's address (a setting pointing at this machine); null: none to reach. */
    public static volatile String apiBase;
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
        Intent data = outcome(params.clientSecret, params.paymentMethodCreateParams);
        if (data.hasExtra(EXTRA_INTENT_ID)) {
            attach(data.getStringExtra(EXTRA_INTENT_ID), params.paymentMethodCreateParams);
        }
        deliver(activity, SETUP_REQUEST_CODE, data);
    }

    // A setup let through: the method entered goes to the processor's side, as the real client sends
    // it there, so that the backend finds it on the intent it then confirms. Here that side is the
    // stub server, at apiBase.
    private static void attach(String intentId, PaymentMethodCreateParams method) {
        if (apiBase == null || method == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject().put("metadata", method.metadata == null ? null : new JSONObject(method.metadata));
            if (method.card != null) {
                body.put("type", "card").put("card", new JSONObject().put("number", method.card.number)
                        .put("exp_month", method.card.expiryMonth).put("exp_year", method.card.expiryYear));
            } else {
                body.put("type", "sepa_debit").put("sepa_debit", new JSONObject().put("iban", method.sepaDebit.iban));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(apiBase + "/v1/setup_intents/" + intentId + "/confirm").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("processor refused the method: " + connection.getResponseCode());
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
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
