/*
 * Credit card entry in the payment option menu. Its name, icon and description come from string
 * and drawable resources when it is built. bind hands the whole payment flow to the given
 * PaymentLauncher. addTo shows an "add or update card" row in the menu.
 */
package app.payment2;

import io.ralbetia.padamvx.R;

import app.help.webview.PaymentLauncher;

import app.callback.ResultCallback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import adapter.item.MenuItem2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CreditCardPaymentOption implements MenuItem2 {
    public final String description;
    public final String name;
    public final Drawable icon;
    public final Context context;
    public final ResultCallback delegate;
    public View view;

    /**
     * The delegate is stored only as a ResultCallback, so bind can reach nothing but deliver.
     */
    public CreditCardPaymentOption(Context context, PaymentLauncher delegate) {
        this.context = context;
        this.delegate = delegate;
        this.name = context.getString(R.string.LABEL_CB);
        this.icon =  context.getDrawable(R.drawable.ic_logo_cbmc_32);
        this.description = context.getString(R.string.CREDIT_CARD);
    }

    @Override
    public void bind(int route, Function1 callback, Function2 errorMessage) {
        // The route and both callbacks are passed on unchanged. This item does not decide the
        // outcome itself.
        delegate.deliver(route, callback, errorMessage);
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
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public void addTo(LinearLayout menu) {
        // The row is inflated without being attached, and the menu is cleared first, so it becomes
        // the menu's only child. The view field keeps a reference to it.
        view = LayoutInflater.from(context).inflate(R.layout.layout_booking_page_item, menu, false);
        menu.removeAllViews();
        menu.addView(view);
        ((TextView) view.findViewById(R.id.tv_menu_option_name)).setText(context.getString(R.string.UI_ADD_OR_UPDATE_CB_LABEL));
        ((TextView) view.findViewById(R.id.tv_menu_option_description)).setText(context.getString(R.string.INFO_ADD_OR_UPDATE_CB_LABEL));
    }
}
