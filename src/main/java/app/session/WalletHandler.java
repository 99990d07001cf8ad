package app.session;

import app.callback.ValueListener;

/**
 * The group of listeners told about a new credit balance, in order.
 */
public final class WalletHandler {
    public final ValueListener[] listeners;

    public WalletHandler(ValueListener[] listeners) {
        this.listeners = listeners;
    }

    public void notifyBalance(double balance) {
        for (ValueListener listener : listeners) {
            listener.onValueChanged(balance);
        }
    }

    /** Tells the listeners about a balance shown for a payment being prepared. */
    public void updateBalance(double balance) {
        notifyBalance(balance);
    }
}
