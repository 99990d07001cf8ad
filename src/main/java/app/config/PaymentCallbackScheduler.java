package app.config;

import android.content.SharedPreferences;

import app.session.WalletHandler;

/**
 * The customer's credit balance and the listeners told when it changes (the drawer's wallet
 * entry among them).
 */
public final class PaymentCallbackScheduler {
    public SharedPreferences localStore;
    public WalletHandler listenerGroup;
    public double balance;

    /** Stores the new balance and tells the listener group, when one is set. */
    public void setBalance(double balance) {
        this.balance = balance;
        if (listenerGroup != null) {
            listenerGroup.notifyBalance(balance);
        }
    }
}
