package androidx.appcompat.widget;

import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import ui.textinput.StyledTextInputView;

/**
 * Click listener of the app, selected by kind. 3: a dialog's cancel button runs its action, if
 * any, and closes the dialog. 4: a password field's eye (target the field, extra whether it is
 * shown) shows or masks the typed text. Other kinds do nothing.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object extra;

    public c_2(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            if (target != null) {
                ((Function0) target).invoke();
            }
            ((Dialog) extra).dismiss();
        } else if (kind == 4) {
            Ref.BooleanRef visible = (Ref.BooleanRef) extra;
            visible.element = !visible.element;
            ((StyledTextInputView) target).setTransformationMethod(visible.element ? null : PasswordTransformationMethod.getInstance());
        }
    }
}
