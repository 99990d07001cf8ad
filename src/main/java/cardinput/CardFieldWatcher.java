package cardinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the card number field: once it holds the 16 digits of a card number (spaces not
 * counted) while focused, the focus moves on to the expiry field.
 */
public final class CardFieldWatcher implements TextWatcher {
    private final Object form;
    private final EditText cardNumberField;
    private final EditText expiryField;

    public CardFieldWatcher(Object form, EditText cardNumberField, EditText expiryField) {
        this.form = form;
        this.cardNumberField = cardNumberField;
        this.expiryField = expiryField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) digits++;
        }
        if (digits >= 16 && cardNumberField.hasFocus()) {
            expiryField.requestFocus();
        }
    }
}
