/*
 * Starts a checkout by posting an order to the territory's payment API. An activity is attached
 * first, which stores its title and registers a result launcher. Then deliver keeps the success
 * and failure callbacks, builds a JSON order body for the amount in the territory's currency, and
 * sends it with bearer-token and JSON headers. The HTTP client's result goes to one of two
 * PaymentRequestCallbacks. Each carries the processor, URL, body and an OpenWebviewLambda variant
 * (0 or 1) bound to this handler.
 */
package app.payment;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.account3.Analytics;
import app.booking.BodyFormat;
import app.booking.NetworkConfig;
import app.callback.ResultCallback;
import app.contract.ResultContract;
import app.core4.TerritoryManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.gateway.PaymentProcessorImpl;
import app.gateway.PaymentRequestCallback;
import app.holder.MultiStateHolder;
import app.headers.Headers;
import app.listeners.CountryChangeListener;
import app.phone.support.HttpClient;
import app.tracking.AnalyticsNames;
import app.util.CommonUtilsKt;

import org.json.JSONArray;

public final class PayPalCheckoutHandler implements ResultCallback {
    public ComponentActivity activity;
    public Function2 failureCallback;
    public Fragment fragment;
    public Function1 successCallback;
    public ActivityResultLauncher resultLauncher = null;
    public String title = null;
    public String description = null;

    /**
     * Must run while the activity can still register for results (before it is started, per
     * AndroidX rules), since the launcher is created here and its results go to a
     * CountryChangeListener that holds this handler.
     */
    public final void attachActivity(ComponentActivity context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.activity = context;
        this.title = context.getTitle().toString();
        this.resultLauncher = context.registerForActivityResult(
            new ResultContract(), new CountryChangeListener(14, this));
    }

    /**
     * Overwrites any callbacks from an earlier call, so only the latest deliver call's callbacks
     * are kept.
     */
    @Override // app.callback.ResultCallback
    public final void deliver(int amount, Function1 callback, Function2 binaryAction) {
        this.failureCallback = binaryAction;
        this.successCallback = callback;
        PaymentProcessorImpl impl = (PaymentProcessorImpl) Analytics.lazyProcessor.getValue();
        // amount is given in cents
        float value = amount / 100f;
        OpenWebviewLambda openWebviewLambda = new OpenWebviewLambda(this, 0);
        OpenWebviewLambda secondaryLambda = new OpenWebviewLambda(this, 1);

        impl.getClass();
        var genericHttpHandler = new HashMap();
        var amountMap = new HashMap();
        var purchaseUnit = new HashMap();
        var purchaseUnits = new JSONArray();
        var applicationContext = new HashMap();
        // Body shape is {purchase_units:[{amount:{value,currency_code}}], intent:CAPTURE,
        // application_context:{return_url}}; for example an amount of 1999 becomes value 19.99.
        amountMap.put("value", value);
        TerritoryManager territoryManager = TerritoryManager.instance;
        amountMap.put("currency_code", TerritoryManager.getTerritoryLabel());
        purchaseUnit.put("amount", amountMap);
        purchaseUnits.put(purchaseUnit);
        genericHttpHandler.put("purchase_units", purchaseUnits);
        genericHttpHandler.put("intent", "CAPTURE");
        applicationContext.put("return_url", "https://www.vendor.example");
        genericHttpHandler.put("application_context", applicationContext);
        // The endpoint is the territory auth config's API URL with /v2/checkout/orders appended.
        final String url = AnalyticsNames.appendTwoStrings(new StringBuilder(),
                TerritoryManager.currentTerritory.payment.getAuthConfig().getApiUrl(), "/v2/checkout/orders");

        var multiStateHolder = new MultiStateHolder(18, 0);
        multiStateHolder.setUrl(url);

        String authValue = "Bearer " + TerritoryManager.currentTerritory.payment.getAuthConfig().getToken();
        Headers headers = (Headers) multiStateHolder.quaternary;
        headers.getClass();
        // Each header is validated by Headers.checkHeader before it is added to the holder's
        // header set.
        Headers.checkHeader("Authorization", authValue);
        headers.addHeader("Authorization", authValue);

        Headers jsonHeaders = (Headers) multiStateHolder.quaternary;
        jsonHeaders.getClass();
        Headers.checkHeader("Content-Type", "application/json");
        jsonHeaders.addHeader("Content-Type", "application/json");

        int timeout = NetworkConfig.timeout;

        HttpClient.execute(BodyFormat.JSON, multiStateHolder, genericHttpHandler, new PaymentRequestCallback(impl, url, genericHttpHandler, openWebviewLambda, 0), new PaymentRequestCallback(impl, url, genericHttpHandler, secondaryLambda, 1));
    }
}
