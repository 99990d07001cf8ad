/*
 * Loads the user's saved SEPA payment methods and lets one be removed or set as the default, in
 * the same way as the card screen but with SepaManageLoader and SepaManageErrorHandler. onCreate
 * registers with PaymentManager and fetches the wallet through WalletFetch. A delete opens a
 * confirmation dialog that carries the chosen method. Deletion and default changes run through the
 * payment provider behind a shared loading dialog.
 */
package io.ralbetia.padamvx.wallet.user_payment_method.manage;

import app.payment.WalletFetch;
import actions.ConfirmAction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.booking.ApiClient;

import app.screen.BaseActivity;

import app.runtime.BaseDialog;

import app.wallet.manage.SepaManageLoader;
import app.wallet.manage.SepaManageErrorHandler;

import io.ralbetia.padamvx.App;

import java.util.LinkedHashMap;

import listeners.UserPaymentMethodListener;

import manager.PaymentManager;

import app.model.PaymentSource;

import app.payment.StripePaymentHandler;

import app.resources.AppUtils;

import app.config.PaymentCallbackScheduler;
import app.account3.Analytics;

public final class SepaManageWalletActivity extends BaseActivity implements UserPaymentMethodListener, app.payment.cards.CardListener {
    public static final int $stable;
    public final LinkedHashMap viewCache;
    public final String name;

    static {
        $stable = 0;
    }

    public SepaManageWalletActivity() {
        super(false, 3);
        viewCache = new LinkedHashMap<>();
        name = "Activity_MANAGE_SEPA";
    }

    /**
     * Neither the add callback nor the refresh callback does anything here.
     */
    @Override
    public final void onAddClicked() {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void confirmRemoveUserPaymentMethod(PaymentSource userPaymentMethod) {
        // Only the title resource differs from the card screen, and the ConfirmAction gets 17
        // instead of 16 along with this activity and the method.
        String string = getString(2131886626);
        String string1 = getString(2131886130);
        String string2 = getString(2131886121);
        AppUtils.Companion.showAlertDialog(this, string, null, string1, string2, new ConfirmAction(this, 17, userPaymentMethod), null);
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Runs from onCreate; its callbacks take 0, while the removal and default paths build them
     * with 2.
     */
    public final void loadUserPaymentMethods() {
        BaseDialog loadingDialog = AppUtils.Companion.showLoadingDialog(this);
        ApiClient apiClient = app.account3.Analytics.apiClient();
        PaymentCallbackScheduler walletApi = Analytics.getMenuService();
        Context context = App.context;
        // The provider goes to WalletFetch without the null check that the later provider calls
        // apply.
        WalletFetch.fetch(walletApi, PaymentManager.getInstance().paymentProvider, new SepaManageLoader(loadingDialog, this, 0),
                new SepaManageErrorHandler(loadingDialog, this, 0));
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        Context context = App.context;
        StripePaymentHandler provider = PaymentManager.getInstance().paymentProvider;
        // Without a provider the result is dropped; the result code i1 is never forwarded.
        if (provider != null) {
            provider.onActivityResult(i, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492930);
        Context context = App.context;
        PaymentManager.getInstance().setActivity(this);
        loadUserPaymentMethods();
    }

    @Override
    public final void removeUserPaymentMethod(PaymentSource card) {
        Context context = App.context;
        StripePaymentHandler provider = PaymentManager.getInstance().paymentProvider;
        // A missing provider ends the call with no loading dialog shown.
        if (provider != null) {
            BaseDialog loadingDialog = AppUtils.Companion.showLoadingDialog(this);
            // The provider deletes by the method's id, and both callbacks share the loading dialog
            // shown just before.
            provider.deletePaymentMethod(card.id, new SepaManageLoader(loadingDialog, this, 2),
                    new SepaManageErrorHandler(loadingDialog, this, 2));
        }
    }

    /** A row's delete button: asks for confirmation first. */
    @Override
    public final void onDeletedSource(PaymentSource source) {
        confirmRemoveUserPaymentMethod(source);
    }

    /** A row's default toggle: makes that method the default one, then reloads the list. */
    @Override
    public final void onDefaultSourceChecked(PaymentSource source) {
        StripePaymentHandler provider = PaymentManager.getInstance().paymentProvider;
        if (provider != null) {
            BaseDialog loadingDialog = AppUtils.Companion.showLoadingDialog(this);
            // Sets the default by id with the same callbacks, built with 2, that deletion uses.
            provider.setDefaultPaymentMethod(source.id, new SepaManageLoader(loadingDialog, this, 2),
                    new SepaManageErrorHandler(loadingDialog, this, 2));
        }
    }
}
