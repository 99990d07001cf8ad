package app.datepicker;

import app.common.Callback;
import app.flow.StateLambda;

/**
 * Keeps the given state lambda as a callback that is never reassigned.
 */
public final class CallbackHolder {
    public final Callback callback;

    public CallbackHolder(StateLambda stateLambda) {
        this.callback = stateLambda;
    }
}
