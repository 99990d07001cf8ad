/*
 * Payment choice needing no input: bind reports PaymentType.FREE at once. Both labels are the
 * fixed text "FREE", there is no icon, and addTo leaves the menu untouched.
 */
package app.payment2;

import app.payment.PaymentType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import adapter.item.MenuItem2;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public final class FreePaymentOption implements MenuItem2 {
    public final PaymentType type = PaymentType.FREE;

    @Override
    public void bind(int route, Function1 callback, Function2 errorMessage) {
        callback.invoke(type);
    }

    @Override
    public String getLabel() {
        return "FREE";
    }

    @Override
    public String getName() {
        return "FREE";
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public void addTo(LinearLayout menu) {

    }
}
