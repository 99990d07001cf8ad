package app.callback;

import app.session.PhoneNumberHolder;

/**
 * Two callbacks: onStart carries no data, and onResult carries a PhoneNumberHolder.
 */
public interface PaymentListener {
    void onResult(PhoneNumberHolder phoneNumberHolder);

    void onStart();
}
