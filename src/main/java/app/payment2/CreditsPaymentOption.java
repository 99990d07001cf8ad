/*
 * Credits (wallet) entry in the payment option menu. bind updates the shared scheduler's displayed
 * balance by the discount, then reports PaymentType.CREDITS. addTo renders a PaymentWidget for the
 * wallet's balance, with the header parts hidden. The label texts come from resources at
 * construction.
 */
package app.payment2;

import io.ralbetia.padamvx.R;

import app.payment.PaymentType;

import app.model.Wallet;

import app.config.PaymentCallbackScheduler;

import app.payment.widget.PaymentWidget;

import app.session.WalletHandler;

import app.credits.CreditsCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import adapter.item.MenuItem2;

import app.account3.Analytics;

import app.util.CommonUtilsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CreditsPaymentOption implements MenuItem2 {
    public final String description;
    public final String name;
    public final Drawable icon;
    public final Context context;
    /**
     * Set only by addTo, and only when a wallet was supplied; otherwise it stays null.
     */
    public PaymentWidget creditsView;
    public final Wallet balance;
    public final CreditsCallback listener;
    public final PaymentType paymentType = PaymentType.CREDITS;

    public CreditsPaymentOption(Context context, Wallet balance, CreditsCallback listener) {
        this.context = context;
        this.balance = balance;
        this.listener = listener;
        this.name = context.getString(R.string.LABEL_CREDITS);
        this.icon = context.getDrawable(R.drawable.ic_logo_app_icon_32);
        this.description =context.getString(R.string.CREDITS);
    }

    @Override
    public void bind(int discount, Function1 callback, Function2 handler) {
        PaymentCallbackScheduler scheduler = Analytics.getScheduler();
        // integer division: only whole hundreds are subtracted
        double balance = Analytics.getScheduler().balance - ((discount > 0) ? (discount / 100) : 0);
        WalletHandler walletHandler = scheduler.listenerGroup;
        // With no wallet handler on the scheduler, no balance update is shown, but the callback
        // below still fires.
        if (walletHandler != null) {
            walletHandler.updateBalance(balance);
        }
        // CREDITS is reported whether or not the balance was pushed.
        callback.invoke(paymentType);
    }

    @Override
    public String getLabel() {
        return description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void addTo(LinearLayout menu) {
        // With no wallet, nothing is drawn into the menu.
        if (balance != null) {

            creditsView = new PaymentWidget(context, menu, balance.balance, listener);

            // The widget's title block, header separator and referral-code button are hidden,
            // because the menu provides its own header.
            ConstraintLayout titleBlock = (ConstraintLayout) ((View) creditsView.view).findViewById(R.id.block_credits_title);
            CommonUtilsKt.makeGone(titleBlock);
            AppCompatImageView separator = (AppCompatImageView) ((View) creditsView.view).findViewById(R.id.separator_header);
            CommonUtilsKt.makeGone(separator);
            CardView referralButton = (CardView) ((View) creditsView.view).findViewById(R.id.btn_show_referral_code);
            CommonUtilsKt.makeGone(referralButton);

            creditsView.getView();
        }
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
