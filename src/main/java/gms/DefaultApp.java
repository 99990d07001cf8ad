package gms;

import android.content.Context;

import io.ralbetia.padamvx.App;

/** The default app: the application context. */
public final class DefaultApp {
    private DefaultApp() {
    }

    public static Context getDefault() {
        return App.context;
    }
}
