package app.callback;

import phone.PhoneNumberHolder;

/**
 * Two callbacks: onStart carries no data, and onResult carries a PhoneNumberHolder.
 */
public interface PaymentListener {
    void onResult(PhoneNumberHolder phoneNumberHolder);

    void onStart();
}
