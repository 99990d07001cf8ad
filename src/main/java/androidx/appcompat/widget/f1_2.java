package androidx.appcompat.widget;

import android.text.TextUtils;
import android.view.View;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

/**
 * Focus listener; kind 1 is the promo-code field's edit text: focus gives the field its active
 * look, and losing it with no code typed resets the field to empty.
 */
public final class f1_2 implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public f1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind != 1) {
            return;
        }
        PUIPromoCodeField field = (PUIPromoCodeField) target;
        if (hasFocus) {
            field.applyFilledState();
        } else if (TextUtils.isEmpty(((android.widget.TextView) view).getText())) {
            field.clearAndReset();
        }
    }
}
