/*
 * Clears the validation error on one of three text layouts in the edit-user-info screen whenever
 * the watched text changes, with the index choosing which layout.
 */
package app.datepicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import io.ralbetia.padamvx.userinfo.account.edituserinfo.EditUserInfoActivity;

public final class MultiFieldErrorWatcher implements TextWatcher {
    public final EditUserInfoActivity activity;
    public final int index;

    public MultiFieldErrorWatcher(EditUserInfoActivity editUserInfoActivity, int i) {
        this.index = i;
        this.activity = editUserInfoActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditUserInfoActivity editUserInfoActivity = this.activity;
        // The layout is looked up again on every change; 0 and 1 pick their own layouts, and any
        // other index, e.g. 2 or -1, falls through to the third.
        switch (this.index) {
            case 0:
                ((TextInputLayout) editUserInfoActivity.findCachedViewById(2131297604)).setError(null);
                return;
            case 1:
                ((TextInputLayout) editUserInfoActivity.findCachedViewById(2131297605)).setError(null);
                return;
            default:
                ((TextInputLayout) editUserInfoActivity.findCachedViewById(2131297607)).setError(null);
                return;
        }
    }
}
