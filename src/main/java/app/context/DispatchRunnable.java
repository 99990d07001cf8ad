/*
 * One Runnable carries four untyped slots and an integer selector, and run() casts the slots
 * according to taskType to do one of five jobs. Those jobs are storing a translation update
 * result, turning an HTTP audio response into a data URI, starting a Sentry outbox sender under a
 * lock, restoring a window callback before waiting for the first draw, and drawing a view onto a
 * canvas for a screenshot. The caller must fill each slot with the type the chosen branch expects,
 * or run() throws ClassCastException. All fields are final and set once in the constructor.
 */
package app.context;

import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import views.ViewUtils;

import meta.PropertyRef;

import io.sentry.IHub;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.BuildInfoProvider;

import java.util.concurrent.CountDownLatch;

import okhttp3.Response;

import app.dynamite.DynamiteLoader;
import app.runtime.PrivateAccess;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import api.Failure;
import api.NotModified;
import api.Success;
import api.TranslationStore;

import logging.DebugLog;

import updates.UpdateCallback;

import app.util.CommonUtilsKt;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object extra;
    public final Object callbackArg;
    public final Object finisher;
    public final int taskType;


    @Override
    public final void run() {
        // Any taskType other than 0 to 3 falls through to the screenshot-drawing branch.
        switch (this.taskType) {
            case 0:
                Object apiResult = this.target;
                LocaleBundle lBundle = (LocaleBundle) this.extra;
                Translator translator = (Translator) this.callbackArg;
                UpdateCallback callback = (UpdateCallback) this.finisher;

                CommonUtilsKt.checkNotNullParameter(apiResult, "$apiResult");
                CommonUtilsKt.checkNotNullParameter(lBundle, "$lBundle");
                CommonUtilsKt.checkNotNullParameter(translator, "this$0");

                // On Success, the version is saved under the locale hash, the current time is
                // recorded as the last update, and the callback gets true.
                if (apiResult instanceof Success) {

                    final String version = ((Success) apiResult).version;
                    DebugLog.debug("Store Translations Version " + version + " for " + ViewUtils.describe(lBundle));

                    final String localeHash = lBundle.getLocaleHash();

                    final TranslationStore store = translator.store;

                    store.getClass();
                    CommonUtilsKt.checkNotNullParameter(localeHash, "localeHash");
                    CommonUtilsKt.checkNotNullParameter(version, "version");
                    store.preferences.edit().putString(localeHash, version).apply();

                    // The time is in whole seconds, so 12345678 ms becomes "12345".
                    String timestampString = String.valueOf(System.currentTimeMillis() / 1000L);
                    final PropertyRef property = TranslationStore.properties[0];

                    store.lastUpdate.setValue(property, timestampString);
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else if (apiResult instanceof NotModified) {
                    // NotModified stores nothing and reports false.
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } else if (apiResult instanceof Failure && callback != null) {
                    Boolean failed = Boolean.FALSE;

                    callback.listener.invoke(failed);
                }
                break;
            case 1:
                final Response response = (Response) this.target;
                byte[] bytes = (byte[]) this.extra;
                Function1 successCallback = (Function1) this.callbackArg;
                Function2 errorCallback = (Function2) this.finisher;

                CommonUtilsKt.checkNotNullParameter(response, "$response");
                CommonUtilsKt.checkNotNullParameter(successCallback, "$success");
                CommonUtilsKt.checkNotNullParameter(errorCallback, "$failure");

                final int code = response.code();
                // Status codes 200 through 206 count as success, so 204 passes while 207 or 304 go
                // to the error callback.
                if (200 <= code && code < 207) {
                    // The raw body bytes are wrapped as a data URI with the audio/amr media type.
                    final String base64Data = "data:audio/amr;base64," + Base64.encodeToString(bytes, Base64.DEFAULT);

                    successCallback.invoke(base64Data);
                } else {
                    String errorMessage = response.message();
                    CommonUtilsKt.checkNotNullExpressionValue(errorMessage, "response.message()");
                    // The error callback receives the HTTP reason phrase and the status code.
                    errorCallback.invoke(errorMessage, code);
                }


                break;

            case 2:
                EnvelopeFileObserverIntegration integration = (EnvelopeFileObserverIntegration) this.target;
                IHub hub = (IHub) this.extra;
                SentryOptions options = (SentryOptions) this.callbackArg;
                String envelopePath = (String) this.finisher;

                // isClosed is checked and the sender is started while startLock is held, so other
                // code that synchronizes on that lock cannot run between the check and the start.
                synchronized (PrivateAccess.get(integration, "startLock")) {
                    if (!(Boolean) PrivateAccess.get(integration, "isClosed")) {
                        PrivateAccess.call(integration, "startOutboxSender", hub, options, envelopePath);
                    }
                }
                break;
            case 3:
                final Window window = (Window) this.target;
                final Window.Callback originalCallback = (Window.Callback) this.extra;
                final Runnable screenshotTask = (Runnable) this.callbackArg;
                final BuildInfoProvider eventListener = (BuildInfoProvider) this.finisher;

                // peekDecorView returns null if the decor view has not been created yet. In that
                // case nothing happens, and the original callback is not put back.
                final View decor = window.peekDecorView();
                if (decor != null) {
                    // The original window callback is restored before the first-draw listener is
                    // registered.
                    window.setCallback(originalCallback);
                    io.sentry.android.core.internal.util.FirstDrawDoneListener.registerForNextDraw(
                            decor,
                            screenshotTask,
                            eventListener);
                }
                break;
            default:
                final View targetView = (View) this.target;
                final Canvas screenshotCanvas = (Canvas) this.extra;
                final ILogger logger = (ILogger) this.callbackArg;
                final CountDownLatch completionLatch = (CountDownLatch) this.finisher;

                // A failing draw is logged and not rethrown.
                try {
                    targetView.draw(screenshotCanvas);
                } catch (Throwable t) {
                    logger.log(
                            SentryLevel.ERROR,
                            "Taking screenshot failed (" +
                                    "view" +
                                    ".draw).",
                            t);
                } finally {
                    // The latch is counted down in finally so that a thread waiting for the
                    // screenshot is released even when drawing throws.
                    completionLatch.countDown();
                }
                break;
        }
    }

    /**
     * The argument order is target, extra, callbackArg, finisher, then taskType, which differs
     * from the field order.
     */
    public DispatchRunnable(Object target, Object extra, Object callbackArg, Object finisher, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.extra = extra;
        this.callbackArg = callbackArg;
        this.finisher = finisher;
    }
}
