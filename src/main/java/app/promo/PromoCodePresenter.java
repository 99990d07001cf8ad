/*
 * Connects a promo code field to the code check: it keeps the context, listener, field and
 * propositions map, and hands each submitted code together with itself to PromoCodeCheck.check.
 */
package app.promo;

import app.presenter.Presenter;

import android.content.Context;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

import java.util.HashMap;

import app.promo.listener.PromoListener;

public final class PromoCodePresenter implements Presenter {
    public final Context context;
    public final PromoListener listener;
    public final PUIPromoCodeField promoCodeField;
    public final HashMap propositionsInfos;

    /**
     * promoCodeField is stored without the null check the other three arguments get.
     */
    public PromoCodePresenter(Context context, PromoListener listener, PUIPromoCodeField promoCodeField, HashMap propositionsInfos) {
        h3.b_2.o(context, "context");
        h3.b_2.o(listener, "listener");
        h3.b_2.o(propositionsInfos, "propositionsInfos");
        this.context = context;
        this.listener = listener;
        this.promoCodeField = promoCodeField;
        this.propositionsInfos = propositionsInfos;
    }

    /** A code submitted from the field is checked against every proposition of the checkout. */
    @Override
    public void onPromoCodeEntered(String promoCode) {
        // Passes this so the check can reach the listener, the field and the propositions.
        PromoCodeCheck.check(this, promoCode);
    }
}
