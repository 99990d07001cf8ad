package app.callback;

import app.model.Customer;

/**
 * Two callbacks: onStart carries no data, and onResult carries a Customer.
 */
public interface PaymentListener {
    void onResult(Customer phoneNumberHolder);

    void onStart();
}
