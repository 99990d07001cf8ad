package options;

import app.payment3.UserPaymentMethodListener;

/**
 * A screen told of the choices made inside a payment method: another saved method asked for, an
 * option toggled.
 */
public interface PaymentOptionsListener extends UserPaymentMethodListener {
    void onOtherPaymentMethodSelected(String s);

    void onOptionChecked(String s, boolean z);

    /** "Use another payment method" is the same choice as another saved method. */
    @Override
    default void trackPaymentMethodHint(String hint) {
        onOtherPaymentMethodSelected(hint);
    }
}
