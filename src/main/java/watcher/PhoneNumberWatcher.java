package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import reference.FieldReference;

/**
 * Text watcher of a form field; the kind selects what an edit does (2: write the text into the
 * field's reference).
 */
public final class PhoneNumberWatcher implements TextWatcher {
    public final EditText field;
    public final int kind;
    public final FieldReference reference;

    public PhoneNumberWatcher(EditText field, int kind, FieldReference reference) {
        this.field = field;
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 2) {
            reference.set(s.toString());
        }
    }
}
