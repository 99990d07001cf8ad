package app.text2;

import android.text.Editable;
import android.text.TextWatcher;

import app.core2.AppHelper;
import card.CardDetails;

/**
 * Copies the text of one card field into the helper's CardDetails: kind 1 the card number, kind 2
 * the expiry date, kind 0 the security code.
 */
public final class CardTextWatcher implements TextWatcher {
    private final AppHelper helper;
    private final int kind;

    public CardTextWatcher(AppHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CardDetails card = (CardDetails) helper.fourth;
        switch (kind) {
            case 1:
                card.number = s.toString();
                break;
            case 2:
                card.expiry = s.toString();
                break;
            default:
                card.cvc = s.toString();
                break;
        }
    }
}
