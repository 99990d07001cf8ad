/*
 * Watches one text field and moves the focus to a following field once the field's digit count
 * reaches a threshold; only afterTextChanged does any work.
 */
package phoneinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Moves the focus to the next field once this field holds maxLength digits (an expiry MM/YY: 4). */
public final class PhoneNumberWatcher implements TextWatcher {
    private final EditText field;
    private final int maxLength;
    private final EditText next;

    public PhoneNumberWatcher(EditText field, int maxLength, EditText next) {
        this.field = field;
        this.maxLength = maxLength;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-digits are stripped before counting, so "12/2" counts 3 and "12/25" counts 4, which
        // moves on when maxLength is 4; with no next field nothing happens, and the focus check
        // stops text set while the field is unfocused from moving the focus.
        if (s.toString().replaceAll("[^0-9]", "").length() >= maxLength && next != null && field.hasFocus()) {
            next.requestFocus();
        }
    }
}
