package app.datepicker;

import kotlin.jvm.functions.Function1;
import app.flow.StateLambda;

/**
 * Keeps the given state lambda as a callback that is never reassigned.
 */
public final class CallbackHolder {
    public final Function1 callback;

    public CallbackHolder(StateLambda stateLambda) {
        this.callback = stateLambda;
    }
}
