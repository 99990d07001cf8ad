/*
 * Runs a payment round trip for a host activity or fragment. deliver stores the success and error
 * callbacks and posts the amount to the gateway's initialize endpoint. The registered result
 * callback later passes the result code to handleResult, which answers at most one stored callback
 * and then clears both.
 */
package app.help.webview;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import api.response.ResponseHandler;

import app.account3.Analytics;
import app.booking.HttpMethod;
import app.callback.ResultCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.remote.RemoteGateway;
import app.network.RequestSender;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import app.results.PaymentOutcome;

import java.util.HashMap;

public final class PaymentLauncher implements ResultCallback {
    public Function2 errorCallback;
    public ComponentActivity activity;
    public Fragment fragment;
    public ActivityResultLauncher resultLauncher;

    /**
     * A result counts as a success only when this token is non-null, so RESULT_OK without a token
     * takes the error branch.
     */
    public String pendingToken;
    public Function1 successCallback;
    public String title;

    /**
     * Overwrites callbacks from an earlier unanswered call, so only the latest request hears the
     * result.
     */
    @Override
    public final void deliver(int i, Function1 callback, Function2 action) {
        this.errorCallback = action;
        this.successCallback = callback;

        RemoteGateway gateway = (RemoteGateway) Analytics.holder.getValue();
        HelpWebviewLambda onResponse = new HelpWebviewLambda(this, 0);
        HelpWebviewLambda onFailure = new HelpWebviewLambda(this, 1);
        HashMap map = new HashMap<>();
        map.put("amount", i);
        RequestSender.send(((Analytics) gateway.service).getHttpClient(), HttpMethod.POST,
                gateway.baseUrl + "initialize", map,
                new ResponseHandler(onResponse, 15), onFailure);
    }

    public final void handleResult(int i) {
        String token;
        PaymentOutcome success;
        if (i == Activity.RESULT_OK && (token = pendingToken) != null) {
            success = new PaymentOutcome(token, 1);
            Function1 callback = successCallback;
            if (callback != null) callback.invoke(success);
            successCallback = null;
            errorCallback = null;
            return;
        }

        Function2 errorCb = errorCallback;
        String fallback;
        // The fallback message comes from the activity when one is attached, else from the
        // fragment, else it is an empty string; the first error argument is always null.
        if (errorCb != null) {
            if (activity != null) {
                fallback = activity.getString(2131886264);
            } else {
                Fragment f = fragment;
                if (f != null) {
                    fallback = f.getString(2131886264);
                } else {
                    fallback = "";
                }
            }

            errorCb.invoke(null, fallback);
        }
        // Clearing both callbacks means a second result for the same request reaches nobody.
        successCallback = null;
        errorCallback = null;
    }

    /**
     * AndroidX requires registerForActivityResult before the host is started, so this must run
     * during creation.
     */
    public final void attachActivity(ComponentActivity context) {
        this.activity = context;
        this.title = context.getTitle().toString();
        StartActivityForResult adapter = new StartActivityForResult();
        this.resultLauncher = context.registerForActivityResult(adapter, new ResultForwarder(this, 1));
    }

    public final void attachFragment(Fragment fragment) {
        this.fragment = fragment;

        CharSequence title;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            title = activity.getTitle();
        } else {
            title = null;
        }

        // String.valueOf turns a missing activity title into the text "null".
        this.title = String.valueOf(title);
        StartActivityForResult adapter = new StartActivityForResult();
        this.resultLauncher = fragment.registerForActivityResult(adapter, new ResultForwarder(this, 0));
    }

    /** Starts the payment of [amount] (in cents); the same as deliver. */
    public final void pay(int amount, Function1 success, Function2 failure) {
        deliver(amount, success, failure);
    }
}
