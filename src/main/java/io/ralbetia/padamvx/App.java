package io.ralbetia.padamvx;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context where the code reads it.
 */
public class App extends Application {
    public static Context context;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appContext = context;
    }
}
