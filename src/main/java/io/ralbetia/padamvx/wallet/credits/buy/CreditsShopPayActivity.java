/*
 * Runs the credit payment screen. On creation it shows a loading dialog, fetches the user's wallet
 * through WalletFetch with the current payment provider, and then registers with PaymentManager.
 * Choices made on the payment mode section and the options are reported as analytics events under
 * one screen name, and each report is skipped when no tracker profile is set. Activity results are
 * forwarded to the payment provider.
 */
package io.ralbetia.padamvx.wallet.credits.buy;

import app.payment.WalletFetch;
import analytics.AnalyticsScreens;
import app.tracking.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.booking.ApiClient;

import app.screen.BaseActivity;

import credits.CreditPurchaseConditions;

import app.runtime.BaseDialog;

import app.ride.ui.CallbackHandler;

import io.ralbetia.padamvx.App;

import java.util.HashMap;
import java.util.LinkedHashMap;

import manager.PaymentManager;

import options.PaymentOptionsListener;

import app.payment.ui.PaymentModeSection;

import adapter.item.MenuItem2;
import paymentmode.PaymentModeListener;

import app.payment.StripePaymentHandler;

import shop.PaymentMethodsCallback;

import app.resources.AppUtils;

import app.config.PaymentCallbackScheduler;
import app.account3.Analytics;

public final class CreditsShopPayActivity extends BaseActivity implements PaymentModeListener, PaymentOptionsListener {
    public static final int $stable;
    public PaymentModeSection paymentAdapter;
    public app.credits.Credit creditPack;
    public CreditPurchaseConditions purchaseConditions;
    public final LinkedHashMap viewCache;
    public final String name;
    /**
     * Resolved once per instance and used as the screen key of every analytics call in this class.
     */
    public final String screenName;

    static {
        $stable = 0;
    }

    public CreditsShopPayActivity() {
        super(false, 3);
        viewCache = new LinkedHashMap<>();
        name = "Activity_SHOP_CREDITS_PAY";
        screenName = AnalyticsScreens.getScreenName(28);
    }

    @Override
    public final void onOtherPaymentMethodSelected(String s) {
        AnalyticsTracker tracker = app.account3.Analytics.userProfile;
        if (tracker != null) {
            String string = getString(2131886603);
            AnalyticsTracker.trackClick(tracker, screenName, string);
        }
    }

    @Override
    public final void onOptionChecked(String s, boolean z) {
        HashMap map = new HashMap<>();
        map.put("Type", s);
        String string;
        // The checked flag picks the Item value: onOptionChecked("A", true) records Type=A with
        // the first resource string, and false records the second.
        if (z) {
            string = getString(2131886520);
        } else {
            string = getString(2131886519);
        }
        map.put("Item", string);
        AnalyticsTracker tracker = app.account3.Analytics.userProfile;
        if (tracker != null) {
            tracker.track(screenName, 3, map);
        }
    }

    @Override
    public final String getName() {
        return name;
    }

    // Looks a view up by id once and caches it
    public final View findCachedViewById(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {
        // Only the request code and the data reach the provider; the result code i1 is not passed
        // on, and nothing happens when no provider is set.
        super.onActivityResult(i, i1, intent);
        Context context = App.context;
        StripePaymentHandler provider = PaymentManager.getInstance().paymentProvider;
        if (provider != null) {
            provider.onActivityResult(i, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492898);
        BaseDialog loadingDialog = AppUtils.Companion.showLoadingDialog(this);
        ApiClient apiClient = app.account3.Analytics.apiClient();
        PaymentCallbackScheduler walletApi = Analytics.getMenuService();
        Context context = App.context;
        // WalletFetch gets the provider as it stands before setActivity runs two lines below;
        // CallbackHandler and PaymentMethodsCallback both receive the same loading dialog and this
        // activity.
        WalletFetch.fetch(walletApi, PaymentManager.getInstance().paymentProvider, new CallbackHandler(loadingDialog, this, 21),
                new PaymentMethodsCallback(loadingDialog, this, 0));
        PaymentManager.getInstance().setActivity(this);
    }

    @Override
    public final void onPaymentModeSelected(MenuItem2 mode) {
        HashMap map = new HashMap<>();
        // Type is a fixed resource string and Item is the chosen mode's label.
        String string = getString(2131886560);
        map.put("Type", string);
        map.put("Item", mode.getLabel());
        AnalyticsTracker tracker = app.account3.Analytics.userProfile;
        if (tracker != null) {
            tracker.track(screenName, 3, map);
        }
    }

    public final View findCachedView(int i) {
        return findCachedViewById(i);
    }

    /** The payment-mode section of this screen. */
    public final PaymentModeSection getPaymentModeBlock() {
        return paymentAdapter;
    }

    /**
     * This setter is the only place in the class that assigns paymentAdapter, so the getter
     * returns null until it has been called.
     */
    public final void setPaymentModeBlock(PaymentModeSection section) {
        paymentAdapter = section;
    }
}
