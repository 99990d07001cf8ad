package io.ralbetia.padamvx;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.account3.Analytics;
import app.cart.CartImpl;
import app.core.Endpoint;
import app.core.Environment;
import app.core.EnvironmentEndpoint;

/**
 * The application: keeps the application context where the code reads it and sets up the process
 * state (Analytics) for the customer app on its built-in server. The server settings screen lists the
 * built-in servers and the ones the user adds, and switches Analytics.server to the chosen one.
 */
public class App extends Application {
    public static Context context;
    public static Context appContext;

    /** The server the app starts on. */
    public static final Endpoint DEFAULT_SERVER = new EnvironmentEndpoint("Production", "backend.example", Environment.PRODUCTION);

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appContext = context;
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        Analytics.initialize(this, version, 1, DEFAULT_SERVER);
        CartImpl servers = new CartImpl();
        servers.primaryZones.add(DEFAULT_SERVER);
        Analytics.getBookingService().cart = servers;
    }
}
