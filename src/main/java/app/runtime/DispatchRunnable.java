/*
 * Wraps a kind number, a target and an argument in one Runnable, so many unrelated posted
 * callbacks share a single class; SerialExecutor, for one, builds kind 0 instances to chain its
 * queue. run() switches on kind, casts the two objects and mostly forwards them to a platform,
 * AndroidX, Sentry or app call. Several cases reach private members through PrivateAccess by field
 * or method name. Kinds 18 to 21 and the default hand the observer's options, a value and a file
 * name under ".scope-cache" to a_2. Whatever a case throws leaves run() through sneakyThrow,
 * except where the case itself catches and logs it.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.material.textfield.TextInputLayout;

import app.dynamite.DynamiteLoader;
import app.resources.AppUtils;
import app.ride.ui.CallbackHandler;
import app.bellevex.callbacks.FinishOrOnboardAction;
import app.util.CommonUtilsKt;
import barcode.ScanResult;
import kotlin.jvm.functions.Function1;
import dialogs.DialogDefaults;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.HandlerCompat;
import io.ralbetia.padamvx.rideinfo.bellevex.BelleVexActivity;
import io.ralbetia.padamvx.utils.CodeScanner.CodeScannerActivity;
import io.sentry.ILogger;
import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.SpanContext;
import scanner.ScanResultListener;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import text.StringFormatter;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs one of several unrelated callbacks chosen by kind. The meaning of target and argument
 * depends on kind, and each case casts them, so a mismatched pairing fails with ClassCastException
 * only when run. Kind 2, kinds 6, 11 and 13 (moved to DispatchRunnableMoved) and any kind above
 * 22 fall through to the default case.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(); the constructor takes it as its second parameter, between target
     * and argument.
     */
    public final int kind;

    /**
     * Object the chosen case acts on, such as an executor, callback, activity or scope observer;
     * the class it must have depends on kind.
     */
    public final Object target;
    /**
     * Value handed to the target, such as a task, message, options or cached data; cases 18 and 20
     * branch on a null argument.
     */
    public final Object argument;

    /**
     * Parameter order is origin, index, callback, so new DispatchRunnable(this, 0, task) stores
     * this as target and task as argument.
     */
    public DispatchRunnable(Object origin, int index, Object callback) {
        this.kind = index;
        this.target = origin;
        this.argument = callback;
    }

    @Override
    public final void run() {
        // Checked exceptions (e.g. JSONException) are rethrown unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    SerialExecutor serialExecutor = (SerialExecutor) this.target;
                    Runnable runnable = (Runnable) this.argument;
                    // A null executor throws NullPointerException here, before the task runs and
                    // before the try is entered.
                    serialExecutor.getClass();
                    try {
                        runnable.run();
                        return;
                    } finally {
                        serialExecutor.scheduleNext();
                    }
                }
                case 1: {
                    ResourcesCompat.FontCallback typefaceCallback = (ResourcesCompat.FontCallback) this.target;
                    typefaceCallback.onFontRetrieved((Typeface) this.argument);
                    return;
                }
                case 3: {
                    String tag = (String) this.target;
                    Violation violation = (Violation) this.argument;
                    FragmentStrictMode.Policy policy = FragmentStrictMode.INSTANCE.getDefaultPolicy();
                    CommonUtilsKt.checkNotNullParameter(violation, "$violation");
                    // Logs the violation with a message built from the fixed prefix and the tag,
                    // then throws it; Violation is a RuntimeException, so the throw needs no
                    // declaration.
                    Log.e("FragmentStrictMode", CommonUtilsKt.prependString(tag, "Policy violation with PENALTY_DEATH in "), violation);
                    throw violation;
                }
                case 4: {
                    androidx.lifecycle.DispatchQueue m_2Var = (androidx.lifecycle.DispatchQueue) this.target;
                    Runnable runnable = (Runnable) this.argument;
                    CommonUtilsKt.checkNotNullParameter(m_2Var, "this$0");
                    CommonUtilsKt.checkNotNullParameter(runnable, "$runnable");
                    // The queue is read by name. A full queue makes offer return false, and this
                    // case then throws IllegalStateException rather than dropping the task;
                    // otherwise drainQueue is called.
                    if (!((java.util.Queue) PrivateAccess.get(m_2Var, "queue")).offer(runnable)) {
                        throw new IllegalStateException("cannot enqueue any more runnables".toString());
                    }
                    m_2Var.drainQueue();
                    return;
                }
                case 5: {
                    ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                    Context context = (Context) this.argument;
                    profileInstallerInitializer.getClass();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 28 and newer get an async main-thread Handler from
                    // HandlerCompat.createAsync; older releases use a plain main-looper Handler.
                    Handler handler = sdkInt >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // The delay is 5000 ms plus nextInt(1000), which yields 0 to 999, so the task
                    // runs between 5000 and 5999 ms later; Math.max(1000, 1) is always 1000.
                    handler.postDelayed(new ContextRunnable(context, 1), new Random().nextInt(Math.max(1000, 1)) + 5000);
                    return;
                }
                case 7: {
                    Function1 callback = (Function1) this.target;
                    String str2 = (String) this.argument;
                    CommonUtilsKt.checkNotNullParameter(callback, "$success");
                    CommonUtilsKt.checkNotNullParameter(str2, "$it");
                    callback.invoke(str2);
                    return;
                }
                case 8: {
                    android.support.v4.media.b_2 owner = (android.support.v4.media.b_2) this.target;
                    String str3 = (String) this.argument;
                    CommonUtilsKt.checkNotNullParameter(owner, "this$0");
                    CommonUtilsKt.checkNotNullParameter(str3, "$error");
                    int dialogStyle = DialogDefaults.defaultStyle;
                    Context ownerContext = (Context) owner.b;
                    // Resolves the OK label, then shows the error text with that label through
                    // AppUtils.showErrorDialog.
                    String okLabel = ownerContext.getString(2131886166);
                    CommonUtilsKt.checkNotNullExpressionValue(okLabel, "context.getString(R.string.ACTION_OK)");
                    AppUtils.showErrorDialog(ownerContext, str3, null, okLabel, null, null);
                    return;
                }
                // Handles a finished scan. Every path that does not throw finishes the scanner
                // activity, and the decoded text reaches the current ScanResultListener only while
                // DynamiteLoader.threadRef still holds one.
                case 9: {
                    ScanResult scanResult = (ScanResult) this.target;
                    Activity activity = (CodeScannerActivity) this.argument;
                    final int initialValue = CodeScannerActivity.INITIAL_VALUE;
                    CommonUtilsKt.checkNotNullParameter(scanResult, "$it");
                    CommonUtilsKt.checkNotNullParameter(activity, "this$0");
                    String str4 = scanResult.text;
                    CommonUtilsKt.checkNotNullExpressionValue(str4, "it.text");
                    Reference local = DynamiteLoader.threadRef;
                    if (local != null) {
                        ScanResultListener listener = (ScanResultListener) local.get();
                        if (listener != null) {
                            // The listener must be an BelleVexActivity, or this cast throws.
                            final BelleVexActivity belleVexActivity = (BelleVexActivity) (Object) listener;
                            BelleVexActivity belleVexActivity2 = belleVexActivity;
                            FinishOrOnboardAction finishAction = new FinishOrOnboardAction(belleVexActivity2, 1);
                            CallbackHandler callbackHandler = new CallbackHandler(belleVexActivity2, 6, finishAction);
                            Object nextValue;
                            // JSONTokener.nextValue returns any JSON value. Text that parses as an
                            // array, number or string is therefore handled like unparsable text:
                            // both leave jSONObject null.
                            try {
                                nextValue = new JSONTokener(str4).nextValue();
                            } catch (JSONException e) {
                                nextValue = null;
                            }
                            JSONObject jSONObject = nextValue instanceof JSONObject ? (JSONObject) nextValue : null;
                            if (jSONObject != null) {
                                // Accepts only a bus_id that org.json parsed as Integer. For
                                // example, {"bus_id":12} passes, while {"bus_id":"12"}, 12.5, or a
                                // value beyond int range (parsed as Long) shows the wrong-code
                                // error.
                                if (!jSONObject.has("bus_id") || !(jSONObject.get("bus_id") instanceof Integer)) {
                                    // The wrong-code text is formatted with a fixed string and
                                    // shown over the listener activity, because the scanner
                                    // activity finishes right after.
                                    int dialogStyle = DialogDefaults.defaultStyle;
                                    String string4 = belleVexActivity.getString(2131886310);
                                    CommonUtilsKt.checkNotNullExpressionValue(string4, "getString(R.string.FLOW_\u2026RDING_ERROR_WRONG_QRCODE)");
                                    String message = StringFormatter.format(string4, "TransitGo");
                                    String okLabel = belleVexActivity.getString(2131886166);
                                    CommonUtilsKt.checkNotNullExpressionValue(okLabel, "getString(R.string.ACTION_OK)");
                                    AppUtils.showErrorDialog(belleVexActivity, message, null, okLabel, null, null);
                                    activity.finish();
                                    return;
                                } else {
                                    // Valid codes go to callbackHandler, built around the listener
                                    // activity and a FinishOrOnboardAction, before the scanner
                                    // closes.
                                    callbackHandler.invoke(jSONObject);
                                    activity.finish();
                                    return;
                                }
                            }
                            // Reached when the text is not a JSON object; shows the same error
                            // dialog as above, then falls through to the shared finish.
                            int dialogStyle = DialogDefaults.defaultStyle;
                            String string5 = belleVexActivity.getString(2131886310);
                            CommonUtilsKt.checkNotNullExpressionValue(string5, "getString(R.string.FLOW_\u2026RDING_ERROR_WRONG_QRCODE)");
                            String message = StringFormatter.format(string5, "TransitGo");
                            String okLabel = belleVexActivity.getString(2131886166);
                            CommonUtilsKt.checkNotNullExpressionValue(okLabel, "getString(R.string.ACTION_OK)");
                            AppUtils.showErrorDialog(belleVexActivity, message, null, okLabel, null, null);
                        }
                    }
                    // Also reached when no reference or listener exists, so the scanner closes
                    // without any message.
                    activity.finish();
                    return;
                }
                case 10: {
                    CodeScannerActivity codeScannerActivity = (CodeScannerActivity) this.target;
                    String str5 = (String) this.argument;
                    final int initialValue = CodeScannerActivity.INITIAL_VALUE;
                    CommonUtilsKt.checkNotNullParameter(codeScannerActivity, "this$0");
                    CommonUtilsKt.checkNotNullParameter(str5, "$errorMessage");
                    // Duration 0 is Toast.LENGTH_SHORT; unlike case 9, this case leaves the
                    // scanner activity open.
                    Toast.makeText(codeScannerActivity, str5, 0).show();
                    return;
                }
                case 12: {
                    io.sentry.IHub hub = (io.sentry.IHub) this.target;
                    SentryOptions options = (SentryOptions) this.argument;
                    // Flushes the hub, waiting at most the options' flush timeout.
                    hub.flush(options.getFlushTimeoutMillis());
                    return;
                }
                case 14: {
                    AppLifecycleIntegration appLifecycleIntegration = (AppLifecycleIntegration) this.target;
                    io.sentry.IHub hub = (io.sentry.IHub) this.argument;
                    // addObserver is private, so it is called by name through PrivateAccess with
                    // the hub.
                    PrivateAccess.call(appLifecycleIntegration, "addObserver", hub);
                    return;
                }
                case 15: {
                    unregisterCallbacks();
                    return;
                }
                case 16: {
                    TempSensorBreadcrumbsIntegration tempSensorBreadcrumbsIntegration = (TempSensorBreadcrumbsIntegration) this.target;
                    SentryOptions options = (SentryOptions) this.argument;
                    // Taking startLock and checking isClosed first means a close that got the lock
                    // earlier keeps the sensor listener from being started afterwards.
                    synchronized (PrivateAccess.get(tempSensorBreadcrumbsIntegration, "startLock")) {
                        if ((Boolean) PrivateAccess.get(tempSensorBreadcrumbsIntegration, "isClosed")) {
                            return;
                        }
                        PrivateAccess.call(tempSensorBreadcrumbsIntegration, "startSensorListener", options);
                        return;
                    }
                }
                case 17: {
                    final io.sentry.android.core.internal.util.SentryFrameMetricsCollector frameTarget = (io.sentry.android.core.internal.util.SentryFrameMetricsCollector) this.target;
                    ILogger iLogger = (ILogger) this.argument;
                                        frameTarget.getClass();
                    try {
                        // Choreographer.getInstance needs a thread with a Looper, so this case
                        // must run on such a thread. A failure is logged at ERROR rather than
                        // propagated, and the field keeps its previous value.
                        PrivateAccess.set(frameTarget, "choreographer", Choreographer.getInstance());
                        return;
                    } catch (Throwable th) {
                        iLogger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                        return;
                    }
                }
                case 18: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    String str6 = (String) this.argument;
                    // A null transaction name takes a_2.a and any other takes a_2.c, both with
                    // transaction.json in .scope-cache; case 20 does the same for trace.json.
                    if (str6 == null) {
                        io.sentry.cache.a_2.a((SentryOptions) PrivateAccess.get(cacheTarget, "options"), ".scope-cache", "transaction.json");
                        return;
                    } else {
                        io.sentry.cache.a_2.c((SentryOptions) PrivateAccess.get(cacheTarget, "options"), str6, ".scope-cache", "transaction.json");
                        return;
                    }
                }
                case 19: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    Map map = (Map) this.argument;
                    // The tags map is passed as given; there is no null branch here, unlike cases
                    // 18 and 20.
                    io.sentry.cache.a_2.c((SentryOptions) PrivateAccess.get(cacheTarget, "options"), map, ".scope-cache", "tags.json");
                    return;
                }
                case 20: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    SpanContext traceValue = (SpanContext) this.argument;
                    if (traceValue == null) {
                        io.sentry.cache.a_2.a((SentryOptions) PrivateAccess.get(cacheTarget, "options"), ".scope-cache", "trace.json");
                        return;
                    } else {
                        io.sentry.cache.a_2.c((SentryOptions) PrivateAccess.get(cacheTarget, "options"), traceValue, ".scope-cache", "trace.json");
                        return;
                    }
                }
                case 21: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    Collection collection = (Collection) this.argument;
                    io.sentry.cache.a_2.c((SentryOptions) PrivateAccess.get(cacheTarget, "options"), collection, ".scope-cache", "breadcrumbs.json");
                    return;
                }
                case 22: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    Runnable runnable2 = (Runnable) this.argument;
                    // Task failures are caught and logged at ERROR through the options' logger, so
                    // they never reach sneakyThrow or the executor running this.
                    cacheTarget.getClass();
                    try {
                        runnable2.run();
                        return;
                    } catch (Throwable th2) {
                        ((SentryOptions) PrivateAccess.get(cacheTarget, "options")).getLogger().log(SentryLevel.ERROR, "Serialization task failed", th2);
                        return;
                    }
                }
                // Also reached by kind 2 and by negative kinds, so every such kind must carry a
                // PersistingScopeObserver and a Contexts value.
                default: {
                    io.sentry.cache.PersistingScopeObserver cacheTarget = (io.sentry.cache.PersistingScopeObserver) this.target;
                    io.sentry.protocol.Contexts contexts = (io.sentry.protocol.Contexts) this.argument;
                    io.sentry.cache.a_2.c((SentryOptions) PrivateAccess.get(cacheTarget, "options"), contexts, ".scope-cache", "contexts.json");
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, checked or not; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does its work at most once per AtomicBoolean, because compareAndSet succeeds only for the
     * first caller. Under the provider's monitor it then stops the SDK-init and app-start spans.
     * It unregisters the activity callback only when both app and callback are set.
     */
    private final void unregisterCallbacks() {
        Object u_2 = this.target;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
        // A null target throws NullPointerException here, before the flag is touched.
        u_2.getClass();
        if (atomicBoolean.compareAndSet(false, true)) {
            // The outer provider is read by name from the target's this$0 field.
            SentryPerformanceProvider sentryPerformanceProvider = (SentryPerformanceProvider) PrivateAccess.get(u_2, "this$0");
            synchronized (sentryPerformanceProvider) {
                io.sentry.android.core.performance.AppStartMetrics timings = io.sentry.android.core.performance.AppStartMetrics.getInstance();
                timings.getSdkInitTimeSpan().stop();
                timings.getAppStartTimeSpan().stop();
                Application application = (Application) PrivateAccess.get(sentryPerformanceProvider, "app");
                Application.ActivityLifecycleCallbacks callbacks = (Application.ActivityLifecycleCallbacks) PrivateAccess.get(sentryPerformanceProvider, "activityCallback");
                if (application != null && callbacks != null) {
                    application.unregisterActivityLifecycleCallbacks(callbacks);
                }
            }
        }
    }

    /**
     * The cast to T erases to a cast to Throwable, so any throwable escapes without wrapping. At
     * the call site T is inferred as RuntimeException, which keeps run() free of a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
