package listeners;

import androidx.appcompat.app.AlertDialog;

import io.ralbetia.padamvx.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure steps of the splash screen, given (message, code). Kind 0: the parameters could not be
 * loaded; the message is shown with a retry that reloads the screen. Kind 1: the profile refresh
 * failed; the splash goes on without it. Kind 2: the device registration failed; the splash goes
 * on.
 */
public final class SplashErrorCallback implements Function2 {
    public final SplashActivity activity;
    public final int kind;

    public SplashErrorCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message, Object code) {
        switch (kind) {
            case 0:
                new AlertDialog.Builder(activity)
                        .setMessage(String.valueOf(message))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new ActionClickListener(activity::recreate, 1))
                        .show();
                break;
            case 1:
                activity.userRefreshed = true;
                SplashActivity.proceed(activity);
                break;
            default:
                SplashActivity.proceed(activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
