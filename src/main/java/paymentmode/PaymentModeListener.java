package paymentmode;

import adapter.item.ItemListener;
import adapter.item.MenuItem2;

/** A screen told which payment mode the payment-mode section has selected. */
public interface PaymentModeListener extends ItemListener {
    void onPaymentModeSelected(MenuItem2 mode);

    /** A mode picked in the section is the screen's payment mode. */
    @Override
    default void onItemSelected(MenuItem2 item) {
        onPaymentModeSelected(item);
    }
}
