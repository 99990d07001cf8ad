package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

/**
 * Text watcher of several screens, selected by kind. Only kind 3 is written here: the promo-code
 * field shows its close icon while a code is typed and hides it when the text is emptied.
 */
public final class d1_2 implements TextWatcher {
    public final int kind;
    public final Object target;

    public d1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 3) {
            PUIPromoCodeField field = (PUIPromoCodeField) target;
            ImageView closeIcon = (ImageView) field.findCachedViewById(io.ralbetia.ralbetia_android_design_system_module.R.id.ic_close);
            closeIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
