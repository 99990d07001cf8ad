/*
 * Reacts to each text change in a form field, with the constructor's type code choosing the field.
 * Most type codes clear the error on one TextInputLayout found in the View held by state.d. Type 5
 * calls e() on the phone-number view. The default branch copies the current text into the subtitle
 * of the BitmapItem in state.f. beforeTextChanged and afterTextChanged are empty, so all work
 * happens in onTextChanged, once per edit.
 */
package app.errors;

import app.model.BitmapItem;
import app.util.CommonUtilsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.v_2;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingTextWatcher implements TextWatcher {
    public final int type;
    public final android.support.v4.media.b_2 state;

    public ErrorClearingTextWatcher(android.support.v4.media.b_2 authformview, int i) {
        type = i;
        state = authformview;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int type = this.type;
        android.support.v4.media.b_2 state = this.state;
        switch(type) {
            // The default branch covers every type outside 0 to 6. With no BitmapItem in state.f
            // the typed text is dropped. SignUpClickListener sends this subtitle as the captcha
            // answer when it reads the same state.
            default:
                BitmapItem item = (BitmapItem)state.f;
                if (item != null) {
                    item.subtitle = String.valueOf(s);
                }
                break;
                
            case 1:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090549)).setError(null);
                break;
            
            case 2:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090543)).setError(null);
                break;
            
            case 3:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090545)).setError(null);
                break;
            
            case 4:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090547)).setError(null);
                break;
            
            case 5:
                v_2 phoneNumberView = (v_2)state.e;
                // throwUninitializedProperty handles an unset phoneNumberView, and throw null
                // makes sure execution can never carry on with a null view.
                if (phoneNumberView == null) {
                    CommonUtilsKt.throwUninitializedProperty("phoneNumberView");
                    throw null;
                }
                phoneNumberView.e();
                break;
            
            case 6:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090542)).setError(null);
                break;
            
            case 0:
                ((TextInputLayout)((View)state.d).findViewById(0x7f090544)).setError(null);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {}
}
