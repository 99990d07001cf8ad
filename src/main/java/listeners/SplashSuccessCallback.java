package listeners;

import io.ralbetia.padamvx.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success steps of the splash screen. Kind 0: the signed-in user's profile was refreshed, so the
 * device is registered next. Kind 1: the device is registered, so the splash goes on.
 */
public final class SplashSuccessCallback implements Function1 {
    public final SplashActivity activity;
    public final int kind;

    public SplashSuccessCallback(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (kind == 0) {
            activity.userRefreshed = true;
            SplashActivity.registerDevice(activity);
        } else {
            SplashActivity.proceed(activity);
        }
        return Unit.INSTANCE;
    }
}
