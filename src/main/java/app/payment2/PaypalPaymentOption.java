/*
 * PayPal entry in the payment option menu. Its display name is the fixed "Paypal", while the icon
 * and description come from resources. bind forwards the payment flow to a PayPalCheckoutHandler,
 * and addTo shows an "add or update PayPal" row.
 */
package app.payment2;

import io.ralbetia.padamvx.R;

import app.payment.PayPalCheckoutHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import adapter.item.MenuItem2;

import checks.Checks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PaypalPaymentOption implements MenuItem2 {
    public final String description;
    public final String name;
    public final Drawable icon;
    public final Context context;
    public final PayPalCheckoutHandler delegate;
    public View view;

    public PaypalPaymentOption(Context context, PayPalCheckoutHandler delegate) {
        this.context = context;
        this.delegate = delegate;
        // Unlike the other options, this name is a literal and not a string resource, so it is not
        // localized.
        this.name = "Paypal";
        this.icon = Checks.getDrawable(context, R.drawable.ic_logo_paypal);
        this.description = context.getString(R.string.PAYPAL);
    }

    @Override
    public void bind(int route, Function1 callback, Function2 errorMessage) {
        // The route and both callbacks go to the checkout handler unchanged. Success or error is
        // reported through them by the handler.
        delegate.deliver(route,callback,errorMessage);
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
        // The row is inflated unattached, the menu is cleared, and then the row is added, so only
        // this row remains in the menu.
        view = LayoutInflater.from(context).inflate(R.layout.layout_booking_page_item, menu, false);
        menu.removeAllViews();
        menu.addView(view);
        ((TextView) view.findViewById(R.id.tv_menu_option_name)).setText(context.getString(R.string.UI_ADD_OR_UPDATE_PAYPAL_LABEL));
        ((TextView) view.findViewById(R.id.tv_menu_option_description)).setText(context.getString(R.string.INFO_ADD_OR_UPDATE_PAYPAL_LABEL));
    }
}
