/*
 * Shows the screen for adding a credit card to the wallet. On creation it registers with
 * PaymentManager, fills in the labels and the button text, builds the card form inside the payment
 * method layout and wires the primary button to a ClickHandler. Activity results are passed on to
 * the current payment provider when one exists.
 */
package io.ralbetia.padamvx.wallet.user_payment_method.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.screen.BaseActivity;

import app.core2.AppHelper;

import clicks.ClickHandler;

import info.PaymentInfoBlock;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.padamvx.App;

import java.util.LinkedHashMap;

import manager.PaymentManager;

import app.payment.StripePaymentHandler;

public final class CreditCardAddWalletActivity extends BaseActivity {
    public static final int $stable;
    /**
     * Null until onCreate builds it; read through getCreditCardFormView.
     */
    public AppHelper creditCardForm;
    public final LinkedHashMap viewCache;
    public final String name;

    static {
        $stable = 0;
    }

    public CreditCardAddWalletActivity() {
        super(false, 3);
        viewCache = new LinkedHashMap<>();
        name = "Activity_ADD_CB";
    }

    @Override
    public final String getName() {
        return name;
    }

    // Looks a view up by id once and caches it
    public final View findCachedViewById(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(i);
        // A null lookup is not stored, so a missing id is searched again on every call.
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
        super.onActivityResult(i, i1, intent);
        Context context = App.context;
        StripePaymentHandler provider = PaymentManager.getInstance().paymentProvider;
        // Nothing happens when no provider is set; the result code is not forwarded.
        if (provider != null) {
            provider.onActivityResult(i, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492929);
        Context context = App.context;
        PaymentManager.getInstance().setActivity(this);
        ((EditText) findCachedViewById(2131296899)).setHint(getString(2131886571));
        LinearLayout paymentMethodLayout = (LinearLayout) findCachedViewById(2131296741);
        // The form is built with this activity and the payment method layout, after setActivity
        // has run; the lines that follow set the title and the button, whose ClickHandler gets 17
        // where the SEPA screen passes 18.
        creditCardForm = new AppHelper(this, paymentMethodLayout);
        ((TextView) findCachedViewById(2131297741)).setText(getString(2131886376));
        ((PUIButtonPrimary) findCachedViewById(2131296685)).setText(getString(2131886177));
        ((PUIButtonPrimary) findCachedViewById(2131296685)).setOnClickListener(new ClickHandler(17, this));
        ConstraintLayout infoLayout = (ConstraintLayout) findCachedViewById(2131296613);
        // The block is created without a reference to it being kept.
        new PaymentInfoBlock(this, infoLayout, 6);
    }

    /** The form the save button submits. */
    public final AppHelper getCreditCardFormView() {
        return creditCardForm;
    }
}
