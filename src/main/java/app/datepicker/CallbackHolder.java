/*
 * Adapts a state lambda into the Material picker's positive-button listener, so each confirm click
 * invokes that lambda once with the selection.
 */
package app.datepicker;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;
import app.flow.StateLambda;

public final class CallbackHolder implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public CallbackHolder(StateLambda stateLambda) {
        // StateLambda is stored in a Function1 field, so it must implement Function1.
        this.callback = stateLambda;
    }

    // The picked selection goes to the callback.
    @Override
    public final void onPositiveButtonClick(Object selection) {
        this.callback.invoke(selection);
    }
}
