/*
 * Clears the error shown on one TextInputLayout as soon as its text changes, so a validation
 * message disappears once the user starts editing.
 */
package app.datepicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldErrorWatcher implements TextWatcher {
    public final TextInputLayout textLayout;
    public final int index;

    public FieldErrorWatcher(TextInputLayout textInputLayout, int i) {
        this.index = i;
        this.textLayout = textInputLayout;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Both branches do the same thing, so index has no effect on behaviour; e.g. watchers
        // built with 0 and with 5 act alike.
        switch (this.index) {
            case 0:
                this.textLayout.setError(null);
                return;
            default:
                this.textLayout.setError(null);
                return;
        }
    }
}
