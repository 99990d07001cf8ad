/*
 * Routes Stripe SDK results back to a StripePaymentHandler's stored callbacks. A callbackType of 0
 * treats results as payment intents, and any other value treats them as setup intents. Every path
 * clears the callbacks of its kind afterwards, so a handler's callbacks serve one request.
 * Successful setups are not reported directly: the setup intent id is posted to the payment
 * processor's confirm endpoint, and the stored callbacks answer that request instead.
 */
package app.payment;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.StripeModel;

import app.views.ViewUtils;
import app.results.PaymentOutcome;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.account3.Analytics;
import app.booking.ApiCallback;
import app.booking.HttpMethod;
import app.tracking.AnalyticsNames;
import app.util.CommonUtilsKt;
import app.payment.PaymentProcessor;

import java.util.HashMap;

public final class PaymentResultCallback implements ApiResultCallback {
    public final int callbackType;
    public final StripePaymentHandler handler;

    public PaymentResultCallback(StripePaymentHandler stripePaymentHandler, int callbackType) {
        this.callbackType = callbackType;
        this.handler = stripePaymentHandler;
    }

    @Override
    public final void onError(Exception exc) {
        switch (this.callbackType) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(exc, "e");
                Function2 paymentFailure = this.handler.onPaymentFailure;
                if (paymentFailure != null) {

                    // The failure callback falls back to the exception's description when the
                    // message is null, and it is then cleared, so it fires at most once.
                    var message = exc.getLocalizedMessage();
                    if (message == null) {
                        message = exc.toString();
                    }
                    paymentFailure.invoke(null, message);

                    this.handler.onPaymentFailure = null;
                }
                // The success callback is cleared even when no failure callback was set.
                this.handler.onPaymentSuccess = null;
                break;
            default:
                CommonUtilsKt.checkNotNullParameter(exc, "e");
                Function2 setupFailure = this.handler.onSetupFailure;
                if (setupFailure != null) {
                    var setupMessage = exc.getLocalizedMessage();
                    if (setupMessage == null) {
                        setupMessage = exc.toString();
                    }
                    // Unlike the payment path, setup failures pass the message first and the
                    // exception's hash code as the second argument.
                    setupFailure.invoke(setupMessage, exc.hashCode());

                    this.handler.onSetupFailure = null;
                }
                this.handler.onSetupSuccess = null;
                break;
        }
    }

    @Override
    public final void onSuccess(StripeModel stripeModel) {
        switch (this.callbackType) {
            case 0:
                // The cast assumes that type 0 callbacks only receive payment-intent results; any
                // other model type would throw a ClassCastException.
                PaymentIntentResult paymentIntentResult = (PaymentIntentResult) stripeModel;
                CommonUtilsKt.checkNotNullParameter(paymentIntentResult, "result");

                String id = paymentIntentResult.getIntent().getId();
                CommonUtilsKt.checkNotNullSimple(id);
                Function1 callback = handler.onPaymentSuccess;
                if (callback != null) {
                    // The outcome carries the intent id and the constant 2; with no callback set,
                    // the result is dropped but both fields are still cleared.
                    callback.invoke(new PaymentOutcome(id, 2));

                }
                handler.onPaymentSuccess = null;
                handler.onPaymentFailure = null;
                break;
            default:
                SetupIntentResult setupIntentResult = (SetupIntentResult) stripeModel;
                CommonUtilsKt.checkNotNullParameter(setupIntentResult, "result");

                String setupIntentId = setupIntentResult.getIntent().getId();
                CommonUtilsKt.checkNotNullSimple(setupIntentId);
                Analytics analytics = Analytics.instance;
                PaymentProcessor paymentProcessor = Analytics.getPaymentProcessor();
                Function1 setupCallback = handler.onSetupSuccess;
                // Both setup callbacks are expected to still be set here, since they are handed on
                // to the confirm request.
                CommonUtilsKt.checkNotNullSimple(setupCallback);
                Function2 setupFailure = handler.onSetupFailure;
                CommonUtilsKt.checkNotNullSimple(setupFailure);
                paymentProcessor.getClass();

                HashMap hashMap = new HashMap();
                // The request body is {setup_intent_id: id}, posted to the processor's base URL
                // with confirm-setup-intent appended.
                hashMap.put("setup_intent_id", setupIntentId);



                // setupCallback is wrapped in an ApiCallback and setupFailure is passed alongside
                // it; these local references keep both callbacks for the request, so clearing the
                // handler fields below does not drop them.
                ViewUtils.request(Analytics.requestClient(), HttpMethod.POST,
                        AnalyticsNames.appendStringsAndBuild(new StringBuilder(), paymentProcessor.baseUrl, "confirm-setup-intent"),
                        hashMap, new ApiCallback(22, setupCallback), setupFailure, 52);


                handler.onSetupSuccess = null;
                handler.onSetupFailure = null;
                break;
        }
    }
}
