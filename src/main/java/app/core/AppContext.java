package app.core;

import android.content.Context;

import app.account.PaymentConfig;
import app.account.Territory;
import app.core4.TerritoryManager;
import app.help.webview.PaymentLauncher;
import app.payment.PayPalCheckoutHandler;
import app.payment.PaymentHandlerManager;
import app.payment.StripePaymentHandler;
import app.ui3.AppPreferences;
import io.ralbetia.padamvx.App;

/**
 * The app-wide services: the application context, the preferences, and the payment handlers of the
 * current territory (rebuilt by the handler manager on each territory change, read here after
 * {@link #refresh()}).
 */
public final class AppContext {
    public static final AppContext instance = new AppContext();

    public final PaymentHandlerManager handlers = new PaymentHandlerManager();
    public AppPreferences preferences;
    public PayPalCheckoutHandler payPalHandler;
    public StripePaymentHandler stripeHandler;
    public StripePaymentHandler stripePaymentHandler;
    public Object paymentProvider;
    public PaymentLauncher paymentLauncher;

    private AppContext() {
        TerritoryManager.subscribe(handlers);
        refresh();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return App.context;
    }

    public static AppPreferences preferences() {
        AppContext app = instance;
        if (app.preferences == null) {
            app.preferences = new AppPreferences(App.context);
        }
        return app.preferences;
    }

    /** The current territory's payment settings (account, token, switches). */
    public static PaymentConfig paymentStore() {
        Territory territory = TerritoryManager.currentTerritory;
        return territory.payment.paymentConfig;
    }

    /** Takes the handlers the manager holds for the current territory. */
    public final void refresh() {
        if (preferences == null && App.context != null) {
            preferences = new AppPreferences(App.context);
        }
        payPalHandler = handlers.payPalHandler;
        stripeHandler = handlers.primaryHandler;
        stripePaymentHandler = handlers.primaryHandler;
        paymentProvider = handlers.primaryHandler;
        paymentLauncher = handlers.googlePayHandler;
    }
}
