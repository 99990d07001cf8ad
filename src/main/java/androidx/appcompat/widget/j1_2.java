package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

/**
 * Editor-action listener; kind 2 is the promo-code field: the keyboard's action key hands the
 * typed code to the field's PromoCodeInterface.
 */
public final class j1_2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public j1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 2) {
            PUIPromoCodeField field = (PUIPromoCodeField) target;
            if (field.promoCodeInterface != null) {
                field.promoCodeInterface.onPromoCodeEntered(view.getText().toString());
            }
        }
        // Not consumed, so the action still closes the keyboard.
        return false;
    }
}
