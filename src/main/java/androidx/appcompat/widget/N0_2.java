package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonToggle;

/**
 * Touch listener of design-system controls; kind selects what a touch does: 4 gives the
 * promo-code field its active look when its text is touched, 7 flips a toggle button when the
 * finger is lifted and tells its listener.
 */
public final class N0_2 implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public N0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((PUIPromoCodeField) target).applyFilledState();
                }
                // Not consumed: the edit text still takes the touch and the focus.
                return false;
            case 7: {
                PUIButtonToggle toggle = (PUIButtonToggle) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    toggle.setChecked(!toggle.checked);
                    if (toggle.onCheckedListener != null) {
                        toggle.onCheckedListener.onCheckedChanged(toggle, toggle.checked);
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }
}
