package actions;

import app.model.PaymentSource;
import kotlin.jvm.functions.Function0;
import listeners.UserPaymentMethodListener;

/**
 * Positive button of the "remove this payment method?" dialogs: kind 16 (card screen) and 17 (SEPA
 * screen) remove the payment method the dialog was shown for.
 */
public final class ConfirmAction implements Function0<Object> {
    public final UserPaymentMethodListener screen;
    public final int kind;
    public final PaymentSource paymentMethod;

    public ConfirmAction(UserPaymentMethodListener screen, int kind, PaymentSource paymentMethod) {
        this.screen = screen;
        this.kind = kind;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public Object invoke() {
        screen.removeUserPaymentMethod(paymentMethod);
        return kotlin.Unit.INSTANCE;
    }
}
