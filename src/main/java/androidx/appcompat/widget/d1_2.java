package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.Filterable;
import io.ralbetia.padamvx.R;
import android.app.Activity;
import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;
import ui.textinput.StyledTextInputView;

/**
 * Text watcher of the app, selected by kind; each kind acts once the text has changed:
 * 3 promo code field (filled look while it holds text, close icon hidden when emptied),
 * 4 styled form input (its callback gets the new text), 6 comment sheet (its counter follows the text's length), 7 phone edit screen (validate button enabled while a number is typed, asking for its code), 8 territory search
 * (the list is filtered by the text), 9 the card form's security code (the end of its focus chain).
 * Other kinds do nothing.
 */
public final class d1_2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public d1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 3: {
                PUIPromoCodeField field = (PUIPromoCodeField) this.target;
                if (s.length() > 0) {
                    field.applyFilledState();
                } else {
                    field.findCachedViewById(R.id.ic_close).setVisibility(View.GONE);
                }
                return;
            }
            case 4:
                ((StyledTextInputView) this.target).callback.invoke(s.toString());
                return;
            case 6: {
                app.booking.click.CommentDialog dialog = (app.booking.click.CommentDialog) this.target;
                ((TextView) ((View) dialog.view).findViewById(R.id.tv_comment_counter)).setText(s.length() + "/" + dialog.maxLength);
                return;
            }
            case 7:
                // Enabled while a number is typed; its tap asks for the number's validation code.
                ((Activity) this.target).findViewById(R.id.btn_edit_phone_validate).setEnabled(s.length() > 0);
                ((Activity) this.target).findViewById(R.id.btn_edit_phone_validate)
                        .setOnClickListener(new app.obnolio.actions.DispatchingClickListener(3, this.target));
                return;
            case 8:
                ((Filterable) this.target).getFilter().filter(s.toString());
                return;
            case 9: {
                // The end of the card form's focus chain (number, expiry, code): the code typed,
                // the focus leaves the form and the keyboard goes.
                EditText code = (EditText) ((app.holder.MultiStateHolder) this.target).quaternary;
                if (s.length() >= 3 && code.hasFocus()) {
                    code.clearFocus();
                    ((InputMethodManager) code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(code.getWindowToken(), 0);
                }
                return;
            }
            default:
                return;
        }
    }
}
