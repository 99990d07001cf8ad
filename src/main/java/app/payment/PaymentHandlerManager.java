/*
 * Chooses which payment handlers exist for the current territory and binds them to an activity. On
 * a territory change, handle passes the territory's payment, token and auth configs to
 * updateHandlers, which builds fresh handler objects. After that, bindActivity must be called,
 * because updateHandlers itself attaches none of the new handlers to an activity.
 */
package app.payment;

import androidx.activity.ComponentActivity;

import app.account.AuthConfig;
import app.account.PaymentConfig;
import app.account.Territory;
import app.account.TokenConfig;
import app.callback.ResponseHandler;
import app.help.webview.PaymentLauncher;
import app.util.CommonUtilsKt;

public final class PaymentHandlerManager  implements ResponseHandler {
    public PayPalCheckoutHandler payPalHandler;
    public PaymentLauncher googlePayHandler;
    public StripePaymentHandler primaryHandler;

    public final void updateHandlers(PaymentConfig paymentConfig, TokenConfig tokenConfig, AuthConfig authConfig) {
        // Precedence: an enabled token config yields only the launcher handler; otherwise an
        // enabled payment config yields only the Stripe handler; with neither, all three are
        // cleared.
        if (tokenConfig == null || !tokenConfig.isEnabled()) {

            if (paymentConfig == null || !paymentConfig.isEnabled()) {
                this.primaryHandler = null;
                this.googlePayHandler = null;
                this.payPalHandler = null;
            } else {
                StripePaymentHandler handler = new StripePaymentHandler();
                handler.publishableKey = "";
                String str = paymentConfig.token;
                CommonUtilsKt.checkNotNullParameter(str, "<set-?>");
                // The account id is set only when it is non-empty; otherwise the handler keeps its
                // default.
                handler.publishableKey = str;
                if (CommonUtilsKt.isNotNullOrEmpty(paymentConfig.account)) {
                    handler.stripeAccountId = paymentConfig.account;
                }
                this.primaryHandler = handler;
                this.googlePayHandler = null;
            }
        } else {
            PaymentLauncher launcher = new PaymentLauncher();
            launcher.title = "";
            this.googlePayHandler = launcher;
            this.primaryHandler = null;
        }
        // A null authConfig here clears payPalHandler.
        if (authConfig != null) {
            // Independent of the branch above, any non-null auth config replaces payPalHandler
            // with a new instance, even when the other handlers were cleared.
            PayPalCheckoutHandler paypalPaymentHandler = new PayPalCheckoutHandler();
            paypalPaymentHandler.description = "";
            paypalPaymentHandler.title = "";
            this.payPalHandler = paypalPaymentHandler;
        } else {
            this.payPalHandler = null;
        }
    }

    public final void bindActivity(ComponentActivity context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        // Each handler is attached only if updateHandlers left it non-null, so a call before any
        // updateHandlers attaches nothing.
        StripePaymentHandler stripePaymentHandler = this.primaryHandler;
        if (stripePaymentHandler != null) {
            stripePaymentHandler.initialize(context);
        }
        PaymentLauncher paymentLauncher = this.googlePayHandler;
        if (paymentLauncher != null) {
            paymentLauncher.attachActivity(context);
        }
        PayPalCheckoutHandler payPalCheckoutHandler = this.payPalHandler;
        if (payPalCheckoutHandler != null) {
            payPalCheckoutHandler.attachActivity(context);
        }
    }

    @Override
    public final void handle(String territoryName, Territory currentTerritoryParameters) {
        CommonUtilsKt.checkNotNullParameter(territoryName, "territoryName");
        CommonUtilsKt.checkNotNullParameter(currentTerritoryParameters, "currentTerritoryParameters");
        // The territory name is checked but not used; only the territory's payment sub-configs
        // drive the update.
        updateHandlers(currentTerritoryParameters.payment.paymentConfig, currentTerritoryParameters.payment.getTokenConfig(), currentTerritoryParameters.payment.getAuthConfig());
    }
}
