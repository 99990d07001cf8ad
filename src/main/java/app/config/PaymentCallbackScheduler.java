package app.config;

import android.content.SharedPreferences;

import app.session.WalletHandler;

import java.util.List;

import app.account3.Analytics;
import app.booking.HttpMethod;
import app.model.Wallet;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The customer's wallet: the credit balance and the listeners told when it changes (the drawer's
 * wallet entry among them). A wallet refresh asks for the balance and the payment methods; each
 * reply (or error) is counted, and schedule reports once both are in.
 */
public final class PaymentCallbackScheduler {
    public SharedPreferences localStore;
    public WalletHandler listenerGroup;
    public double balance;
    public int pendingCount;
    public double amount;
    public List methods;
    public String error;
    public int errorCode;

    /** Stores the new balance and tells the listener group, when one is set. */
    public void setBalance(double balance) {
        this.balance = balance;
        if (listenerGroup != null) {
            listenerGroup.notifyBalance(balance);
        }
    }

    /**
     * Once both replies were counted: an error seen on either goes to onFailure (message, code);
     * otherwise the balance is stored and onSuccess gets the payment methods. Counters reset.
     */
    public static void schedule(PaymentCallbackScheduler state, Function1 onSuccess, Function2 onFailure) {
        if (state.pendingCount < 2) {
            return;
        }
        state.pendingCount = 0;
        String message = state.error;
        if (message != null) {
            state.error = null;
            onFailure.invoke(message, state.errorCode);
        } else {
            state.setBalance(state.amount);
            onSuccess.invoke(state.methods);
        }
    }

    /**
     * Asks for the customer's wallet (its cards and credit balance). On success the balance is stored
     * (listeners are told) and onSuccess gets the Wallet; on failure onError gets (message, code),
     * or only the message when it takes one argument. The provider is not sent.
     */
    public final void fetchWallet(Object provider, Function1 onSuccess, Object onError) {
        Analytics.getApi().request(HttpMethod.GET, "get-customer-wallet", null, null, true,
                new api.response.ResponseHandler((wallet, message) -> {
                    setBalance(((Wallet) wallet).balance);
                    onSuccess.invoke(wallet);
                    return Unit.INSTANCE;
                }, 8),
                (message, code, json) -> {
                    if (onError instanceof Function2) {
                        ((Function2) onError).invoke(message, code);
                    } else {
                        ((Function1) onError).invoke(message);
                    }
                    return Unit.INSTANCE;
                });
    }
}
