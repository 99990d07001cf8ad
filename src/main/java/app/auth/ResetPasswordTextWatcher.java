/*
 * Text watcher shared by several fields of the reset-password screen, with watcherType choosing
 * how it reacts. Types 0 and 1 re-evaluate the confirm button after each edit. Type 2, and any
 * value other than 0, 1 or 2, instead clear the error on one of two input layouts while text is
 * changing. beforeTextChanged does nothing for any type.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import io.ralbetia.padamvx.userinfo.reset_password.ResetPasswordActivity;

public final class ResetPasswordTextWatcher implements TextWatcher {

    /**
     * Fixed per instance, so one class can serve several fields; each field needs its own watcher
     * with the matching type.
     */
    public final int watcherType;

    public final ResetPasswordActivity activity;

    public ResetPasswordTextWatcher(ResetPasswordActivity activity, int watcherType) {
        this.watcherType = watcherType;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int type = this.watcherType;
        ResetPasswordActivity resetPasswordActivity = this.activity;
        // Types 0 and 1 take the same action; other types ignore afterTextChanged and react only
        // in onTextChanged.
        switch (type) {
            case 0: {
                resetPasswordActivity.updateConfirmButton();
                break;
            }
            case 1: {
                resetPasswordActivity.updateConfirmButton();
                break;
            }
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.watcherType) {
            case 0:
            // The button-driving types leave error text alone here.
            case 1:
                break;
            case 2:
                ((TextInputLayout) this.activity.findViewById(2131297609)).setError(null);
                break;
            // Any type other than 0, 1 or 2 lands here, e.g. 3, clearing the error on the second
            // layout.
            default:
                ((TextInputLayout) this.activity.findViewById(2131297603)).setError(null);
                break;
        }
    }
}
