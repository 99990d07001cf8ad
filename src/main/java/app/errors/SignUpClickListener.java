/*
 * Handles the registration form's clicks, with the constructor's type code choosing one of six
 * behaviours in onClick. Type 0 validates the form, builds a signup payload with a SHA-256
 * validation code, and posts it through the ApiClient held by the SessionManager. Type 1 hides an
 * image in the form view. Type 2 requests captcha data with OkHttp for the current BitmapItem.
 * Types 3 and 4 send checkbox analytics events. Every other type logs a click and calls
 * openSignIn. All branches read the shared state object: a String in a, the Context in b, the
 * navigator in c and the form's root View in d.
 */
package app.errors;

import app.account3.Analytics;
import app.booking.ApiCallback;
import app.booking.ApiClient;
import app.booking.ErrorCallback;
import app.booking.HttpMethod;
import app.cache.bridge.SessionManager;
import app.cache.bridge.TokenHandler;
import app.compose2.ResultDispatcher;
import app.config.CaptchaConfig;
import app.config.HandlerCallback;
import app.config.ResourceIds;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.model.BitmapItem;
import app.resources.AppUtils;
import app.ride.ui.CallbackHandler;
import app.ride.ui.RideUpdateHandler;
import app.runtime.BaseDialog;
import app.tracking.AnalyticsTracker;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.v_2;
import androidx.appcompat.widget.w_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import kotlin.text.Charsets;

public final class SignUpClickListener implements android.view.View.OnClickListener
{
    /**
     * Picks the onClick branch. Values 0 to 4 have their own cases, and every other value falls to
     * the sign-in branch.
     */
    public final int type;
    /**
     * Each field is cast where it is used, so it must already hold the expected type or a
     * ClassCastException is thrown. Several listeners of different types can share one state
     * object.
     */
    public final android.support.v4.media.b_2 state;

    public SignUpClickListener(android.support.v4.media.b_2 registrationformview, int i)
    {
        type = i;
        state = registrationformview;
    }

    @Override
    public final void onClick(View view)
    {
        // The whole switch is wrapped so that checked exceptions from JSONObject.put and
        // MessageDigest.getInstance can escape onClick, which declares none.
        try {
            int type = this.type;
            android.support.v4.media.b_2 state = this.state;
            switch (type) {
                case 0:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        Analytics analytics = Analytics.instance;
                        AnalyticsTracker tracker = Analytics.userProfile;
                        // Tracking is optional: with no userProfile the click is simply not
                        // logged, and validation still runs.
                        if (tracker != null) {
                            String screen = (String) state.a;
                            String label = ((Context) state.b).getString(0x7f12028d);
                            CommonUtilsKt.checkNotNullExpression(label, "context.getString(R.string.VALIDATE)");
                            AnalyticsTracker.trackClickSimple(tracker, screen, label);
                        }
                        ((SignUpNavigator) state.c).getClass();
                        // All five text fields under state.d must be non-empty; the same ids are
                        // read again below as email, password, confirmation, first name and last
                        // name. The test is on length only, so a field holding just spaces passes.
                        if (String.valueOf(((TextInputEditText) ((View) state.d).findViewById(0x7f09053c)).getText())
                                .length() > 0 && String.valueOf(((TextInputEditText) ((View) state.d)
                                .findViewById(0x7f090541)).getText()).length() > 0
                                && String.valueOf(((TextInputEditText) ((View) state.d).findViewById(0x7f09053b)).getText())
                                .length() > 0 && String.valueOf(((TextInputEditText) ((View) state.d)
                                .findViewById(0x7f09053d)).getText()).length() > 0
                                && String.valueOf(((TextInputEditText) ((View) state.d).findViewById(0x7f09053f)).getText())
                                .length() > 0) {
                            CharSequence phoneText = ((EditText) ((View) state.d).findViewById(0x7f09028e)).getText();
                            CommonUtilsKt.checkNotNullExpression(phoneText, "mView.edt_phone_number.text");
                            // The phone EditText must also be non-empty and checkbox 0x7f0901e8
                            // ticked. If any check in this chain fails, control skips to the alert
                            // at the end of this case.
                            if (phoneText.length() > 0 && ((CheckBox) ((View) state.d).findViewById(0x7f0901e8)).isChecked()) {
                                // Password and confirmation must match per areEqual. On a
                                // mismatch, nothing is sent: the error goes on layout 0x7f090543,
                                // the one ErrorClearingTextWatcher type 2 clears on the next edit,
                                // and an alert repeats the same message.
                                if (!CommonUtilsKt.areEqual(String.valueOf(((TextInputEditText) ((View) state.d).findViewById(0x7f090541))
                                        .getText()),
                                        String.valueOf(((TextInputEditText) ((View) state.d).findViewById(0x7f09053b))
                                        .getText()))) {
                                    ((TextInputLayout) ((View) state.d).findViewById(0x7f090543))
                                            .setError(((Context) state.b).getString(0x7f1200d2));
                                    state.c(null);
                                    int resourceId = ResourceIds.DEFAULT_ID;
                                    Context context = (Context) state.b;
                                    String message = context.getString(0x7f1200d2);
                                    CommonUtilsKt.checkNotNullExpression(message, "context.getString(R.stri\u2026_HELPER_FAILURE_PASSWORD)");
                                    String okLabel = ((Context) state.b).getString(0x7f120056);
                                    CommonUtilsKt.checkNotNullExpression(okLabel, "context.getString(R.string.ACTION_OK)");
                                    AppUtils.showAlert(context, message, null, okLabel, null, null);
                                    return;
                                }
                                int resourceId = ResourceIds.DEFAULT_ID;
                                // The dialog is passed to both handlers below. It is dismissed
                                // here when the custom-field check fails or no API client is held.
                                BaseDialog dialog = AppUtils.showLoadingDialog((Context) state.b);
                                // e() on the object in state.h yields a JSONObject or null. That
                                // value is checked on the next line and later added to the payload
                                // as custom_fields.
                                JSONObject customFields = ((w_2) state.h).e((Context) state.b);
                                // The request goes ahead only when j() equals whether custom
                                // fields were produced: true with a JSONObject, or false with
                                // null. On any mismatch, the loading dialog is closed and
                                // state.c(null) runs, with no request and no alert.
                                if (((w_2) state.h).j() == (customFields != null)) {
                                    // This session's clientRef later supplies the ApiClient; the
                                    // session is also passed to TokenHandler.
                                    SessionManager session = Analytics.getSessionManager();
                                    String email = String.valueOf(((TextInputEditText) ((View) state.d)
                                            .findViewById(0x7f09053c)).getText());
                                    String password = String.valueOf(((TextInputEditText) ((View) state.d)
                                            .findViewById(0x7f090541)).getText());
                                    String passwordConfirmation = String.valueOf(((TextInputEditText) ((View) state.d)
                                            .findViewById(0x7f09053b)).getText());
                                    String firstName = String.valueOf(((TextInputEditText) ((View) state.d)
                                            .findViewById(0x7f09053d)).getText());
                                    String lastName = String.valueOf(((TextInputEditText) ((View) state.d)
                                            .findViewById(0x7f09053f)).getText());
                                    v_2 phoneNumberView = (v_2) state.e;
                                    // throw null runs only if throwUninitializedProperty returns.
                                    // Either way, a missing phoneNumberView stops the submit here.
                                    if (phoneNumberView == null) {
                                        CommonUtilsKt.throwUninitializedProperty("phoneNumberView");
                                        throw null;
                                    }
                                    // Five parts feed the validation code in this fixed order: the
                                    // constant, then first name, last name, full phone number and
                                    // email. Changing the order or any value changes the hash.
                                    String[] parts = new String[5];
                                    parts[0] = "exampleapp";
                                    parts[1] = firstName;
                                    parts[2] = lastName;
                                    // getFullNumberWithPlus returns the country code and number
                                    // with a leading plus, for example "+15550100". The same
                                    // string goes into the hash and the phone_number field.
                                    String fullNumberWithPlus = ((CountryCodePicker) ((View) phoneNumberView.c)
                                            .findViewById(0x7f090426)).getFullNumberWithPlus();
                                    parts[3] = fullNumberWithPlus;
                                    parts[4] = email;
                                    CommonUtilsKt.checkNotNullExpression(fullNumberWithPlus,
                                            "{\n            view.picke\u2026lNumberWithPlus\n        }");
                                    // Read once here and sent as the boolean opt_in_market, not as
                                    // a string.
                                    boolean optInMarket = ((CheckBox) ((View) state.d).findViewById(0x7f0901e7)).isChecked();
                                    // Null when no captcha item is held, in which case the captcha
                                    // object is left out of the payload.
                                    BitmapItem captcha = (BitmapItem) state.f;
                                    CallbackHandler successHandler = new CallbackHandler(dialog, state, 19);
                                    ResultDispatcher failureHandler = new ResultDispatcher(dialog, 15, state);
                                    // getClass() throws a NullPointerException here if
                                    // getSessionManager returned null, before any hashing starts.
                                    session.getClass();
                                    // Validation code: SHA-256 hex digest of the joined fields.
                                    Charset charset = Charsets.UTF_8;
                                    StringBuilder builder = new StringBuilder();
                                    String check = "";
                                    ((Appendable) builder).append((CharSequence) "");
                                    int count = 0;
                                    for (int i = 0; i < 5; i++) {
                                        String part = parts[i];
                                        count++;
                                        // count is raised before the test, so a separator would go
                                        // only between elements and never before the first.
                                        if (count > 1) {
                                            ((Appendable) builder).append((CharSequence) "");
                                        }
                                        CommonUtilsKt.appendElement(builder, part, null);
                                    }
                                    ((Appendable) builder).append((CharSequence) "");
                                    String joined = builder.toString();
                                    CommonUtilsKt.checkNotNullExpression(joined, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
                                    // The text is hashed as UTF-8 bytes, so a name containing "é"
                                    // contributes two bytes for that letter.
                                    byte[] bytes = joined.getBytes(charset);
                                    CommonUtilsKt.checkNotNullExpression(bytes, "this as java.lang.String).getBytes(charset)");
                                    // SHA-256 always returns 32 bytes, so check ends up as 64
                                    // lowercase hex characters.
                                    byte[] hash = MessageDigest.getInstance("SHA-256").digest(bytes);
                                    CommonUtilsKt.checkNotNullExpression(hash, "hash");
                                    // %02x pads each byte to two digits, and Formatter prints a
                                    // negative Byte as unsigned. So byte -1 becomes "ff" and byte
                                    // 10 becomes "0a".
                                    for (byte b : hash) {
                                        check = new StringBuilder(check)
                                                .append(String.format("%02x",
                                                Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1))).toString();
                                    }
                                    // clientRef.get() may return null. In that case only the
                                    // loading dialog is closed: nothing is sent and no alert
                                    // appears.
                                    ApiClient client = (ApiClient) session.clientRef.get();
                                    if (client != null) {
                                        // TokenHandler receives the session and both handlers.
                                        // failureHandler is also wrapped in an ErrorCallback,
                                        // which is wrapped again for the request's error argument.
                                        TokenHandler tokenHandler = new TokenHandler(session, successHandler, failureHandler, 1);
                                        ErrorCallback errorCallback = new ErrorCallback(failureHandler, 8);
                                        CommonUtilsKt.checkNotNullParameter(check, "check");
                                        // The HashMap keeps no insertion order, so the payload's
                                        // key order is not the order of these puts.
                                        HashMap map = MapsKt.hashMapOf(new Pair("first_name", firstName), new Pair("last_name", lastName));
                                        map.put("email", email);
                                        map.put("phone_number", fullNumberWithPlus);
                                        map.put("opt_in_market", optInMarket);
                                        map.put("password", password);
                                        map.put("password_confirmation", passwordConfirmation);
                                        if (customFields != null) {
                                            map.put("custom_fields", customFields);
                                        }
                                        // The captcha id comes from the BitmapItem's title and the
                                        // answer from its subtitle.
                                        if (captcha != null) {
                                            JSONObject captchaJson = new JSONObject();
                                            captchaJson.put("id", captcha.title);
                                            captchaJson.put("answer", captcha.subtitle);
                                            map.put("captcha", captchaJson);
                                        }
                                        map.put("validation_code", check);
                                        // Sends the map with POST to the "signup" path.
                                        // tokenHandler goes inside an ApiCallback, and the nested
                                        // error callbacks go in the last argument.
                                        client.request(HttpMethod.POST, "signup", null, map, false, true,
                                                new ApiCallback(16, tokenHandler), new ErrorCallback(errorCallback, 4));
                                    } else {
                                        dialog.dismiss();
                                    }
                                    return;
                                }
                                // The dialog must be closed here because it was shown before the
                                // custom-field check.
                                dialog.dismiss();
                                state.c(null);
                                return;
                            }
                        }
                        // Shared exit for an empty field, an empty phone number or an unticked
                        // checkbox. state.c(null) runs and AppUtils.showAlert shows the message;
                        // no loading dialog was opened on this path.
                        state.c(null);
                        int resourceId = ResourceIds.DEFAULT_ID;
                        Context context = (Context) state.b;
                        String message = context.getString(0x7f1200cc);
                        CommonUtilsKt.checkNotNullExpression(message, "context.getString(R.stri\u2026PER_FAILURE_EMPTY_FIELDS)");
                        String okLabel = ((Context) state.b).getString(0x7f120056);
                        CommonUtilsKt.checkNotNullExpression(okLabel, "context.getString(R.string.ACTION_OK)");
                        AppUtils.showAlert(context, message, null, okLabel, null, null);
                        return;
                    }
                case 1:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        // Hides this image with makeGone and then calls state.c(null); nothing is
                        // fetched in this branch.
                        ImageView imageview = (ImageView)((View)state.d).findViewById(0x7f09036a);
                        CommonUtilsKt.checkNotNullExpression(imageview, "mView.img_captcha");
                        CommonUtilsKt.makeGone(imageview);
                        state.c(null);
                        return;
                    }
                case 2:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        BitmapItem bitmapitem = (BitmapItem)state.f;
                        // Without a BitmapItem in state.f there is no captcha id, so the click
                        // does nothing.
                        if(bitmapitem != null)
                        {
                            Analytics analytics = Analytics.instance;
                            CaptchaConfig captchaconfig = (CaptchaConfig)Analytics.captchaConfigLazy.getValue();
                            RideUpdateHandler callbackhandler = new RideUpdateHandler(6, state);
                            ErrorMessageHandler errormessagehandler = new ErrorMessageHandler(state, 1);
                            captchaconfig.getClass();
                            String s2 = bitmapitem.title;
                            CommonUtilsKt.checkNotNullParameter(s2, "captchaId");
                            // The captcha id is the only format argument: a urlFormat ending in
                            // "/%s" with id "42" gives a URL ending in "/42".
                            String s3 = String.format(captchaconfig.urlFormat, new Object[] {
                                s2
                            });
                            // OkHttp runs enqueue callbacks on its own worker threads, so a
                            // main-looper Handler is handed to HandlerCallback along with both
                            // handlers.
                            Handler handler = new Handler(Looper.getMainLooper());
                            Request.Builder feeddao = new Request.Builder();
                            String s4 = Locale.getDefault().getLanguage();
                            // Accept-Language is set on this request from the device locale's
                            // language code, e.g. "fr".
                            feeddao.header("Accept-Language", s4);
                            feeddao.url(s3);
                            // A new OkHttpClient is built on each click. callTimeout limits the
                            // whole call to captchaconfig.timeout milliseconds, so a timeout of
                            // 5000 ends it after five seconds.
                            OkHttpClient.Builder httpclientbuilder = new OkHttpClient.Builder();
                            TimeUnit timeunit = TimeUnit.MILLISECONDS;
                            httpclientbuilder.callTimeout(captchaconfig.timeout, timeunit);
                            OkHttpClient httpclient = httpclientbuilder.build();
                            // Sets a GET with no body before build() combines the URL, the header
                            // and the method.
                            feeddao.method("GET", null);
                            // enqueue returns at once, and the response is handled later through
                            // HandlerCallback.
                            httpclient.newCall(feeddao.build()).enqueue(new HandlerCallback(errormessagehandler, handler, callbackhandler, 0));
                        }
                        return;
                    }
                case 3:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        HashMap map = new HashMap<>();
                        String s = ((Context) state.b).getString(0x7f12009e);
                        CommonUtilsKt.checkNotNullExpression(s, "context.getString(R.string.CHECK_ACCEPT_TERMS)");
                        map.put("Type", s);
                        String s1;
                        // view.findViewById also matches the clicked view itself, so this works
                        // when the listener sits on that checkbox. A CompoundButton toggles before
                        // calling its click listener, so isChecked reports the new state.
                        if(((CheckBox)view.findViewById(0x7f0901e8)).isChecked())
                            s1 = ((Context) state.b).getString(0x7f1201b8);
                        else
                            s1 = ((Context) state.b).getString(0x7f1201b7);
                        CommonUtilsKt.checkNotNullExpression(s1, "if (it.cb_terms_conditio\u2026t.getString(R.string.OFF)");
                        map.put("Item", s1);
                        AnalyticsTracker tracker = Analytics.userProfile;
                        if(tracker != null)
                            tracker.dispatchEvent((String) state.a, 3, map);
                        return;
                    }
                // Same steps as case 3, but for checkbox 0x7f0901e7, which submit reads as
                // opt_in_market, and with its own Type label.
                case 4:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        HashMap map = new HashMap<>();
                        String s = ((Context) state.b).getString(0x7f12009f);
                        CommonUtilsKt.checkNotNullExpression(s, "context.getString(R.string.CHECK_OPTION_MARKET)");
                        map.put("Type", s);
                        String s1;
                        if(((CheckBox)view.findViewById(0x7f0901e7)).isChecked())
                            s1 = ((Context) state.b).getString(0x7f1201b8);
                        else
                            s1 = ((Context) state.b).getString(0x7f1201b7);
                        CommonUtilsKt.checkNotNullExpression(s1, "if (it.cb_market_opt_in.\u2026t.getString(R.string.OFF)");
                        map.put("Item", s1);
                        AnalyticsTracker tracker = Analytics.userProfile;
                        if(tracker != null)
                            tracker.dispatchEvent((String) state.a, 3, map);
                        return;
                    }
                // Every type outside 0 to 4 lands here. openSignIn is called on the navigator in
                // state.c even when no tracker exists.
                default:
                    {
                        CommonUtilsKt.checkNotNullParameter(state, "this$0");
                        AnalyticsTracker tracker = Analytics.userProfile;
                        if(tracker != null) {
                            String screen = (String) state.a;
                            String label = ((Context) state.b).getString(0x7f120212);
                            CommonUtilsKt.checkNotNullExpression(label, "context.getString(R.string.SIGN_IN)");
                            AnalyticsTracker.trackClickSimple(tracker, screen, label);
                        }
                        ((SignUpNavigator) state.c).openSignIn();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw is never reached; it only lets the
            // compiler see the catch block end.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes this cast at runtime, so the throw can't fail with a
        // ClassCastException whatever the Throwable's type.
        throw (T) thrown;
    }
}
