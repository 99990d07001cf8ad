/*
 * Drives a row of four single-character PIN fields. One watcher per field trims its input to one
 * character, moves focus forward, and then checks whether all four fields held in the AppHelper
 * are filled. Each onTextChanged call ends by invoking exactly one of the two callbacks:
 * onComplete when every field is non-empty, onIncomplete otherwise.
 */
package app.payment.widget;

import kotlin.jvm.functions.Function0;
import app.core2.AppHelper;
import app.util.CommonUtilsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class PinTextWatcher implements TextWatcher {
    public final EditText current;
    /**
     * Field to focus once a single character is entered; when it is null, focus stays where it is.
     */
    public final EditText next;
    public final AppHelper fields;
    public final Function0 onComplete;
    public final Function0 onIncomplete;

    public PinTextWatcher(EditText current, EditText next, AppHelper appHelper, Function0 onComplete, Function0 onIncomplete) {
        this.current = current;
        this.next = next;
        this.fields = appHelper;
        this.onComplete = onComplete;
        this.onIncomplete = onIncomplete;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.next;
        EditText editText2 = this.current;
        // Keep only the last typed character in the current field
        if (String.valueOf(charSequence).length() > 1) {
            // Typing "7" into a field that already holds "5" gives "57". The last character '7'
            // replaces the content and the cursor is placed after it. This setText call fires the
            // watchers again with the single character.
            Character valueOf = charSequence != null ? Character.valueOf(charSequence.charAt(charSequence.length() - 1)) : null;
            editText2.setText(String.valueOf(valueOf));
            editText2.setSelection(1);
        }
        if (String.valueOf(charSequence).length() == 1 && editText != null) {
            editText.requestFocus();
        }
        // Fields are checked in order from first to fourth, and the check stops at the first empty
        // one, so clearing any field leads to onIncomplete.
        AppHelper appHelper = this.fields;
        Object obj = appHelper.first;
        CharSequence text = ((EditText) obj).getText();
        CommonUtilsKt.checkNotNullExpressionValue(text, "edt1.text");
        if (text.length() > 0) {
            Object obj2 = appHelper.second;
            CharSequence text2 = ((EditText) obj2).getText();
            CommonUtilsKt.checkNotNullExpressionValue(text2, "edt2.text");
            if (text2.length() > 0) {
                Object obj3 = appHelper.third;
                CharSequence text3 = ((EditText) obj3).getText();
                CommonUtilsKt.checkNotNullExpressionValue(text3, "edt3.text");
                if (text3.length() > 0) {
                    Object obj4 = appHelper.fourth;
                    CharSequence text4 = ((EditText) obj4).getText();
                    CommonUtilsKt.checkNotNullExpressionValue(text4, "edt4.text");
                    if (text4.length() > 0) {
                        this.onComplete.invoke();
                        return;
                    }
                }
            }
        }
        this.onIncomplete.invoke();
    }
}
