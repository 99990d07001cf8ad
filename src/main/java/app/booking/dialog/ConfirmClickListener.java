/*
 * Click handler for a dialog button: it passes the dialog to an optional action and closes the
 * dialog unless that action returns a non-null result.
 */
package app.booking.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import app.runtime.BaseDialog;
import app.runtime.BaseDialog;

import app.util.CommonUtilsKt;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Function1 action;
    public final BaseDialog dialog;

    public ConfirmClickListener(Function1 action, BaseDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BaseDialog dialog2 = this.dialog;
        Function1 action2 = this.action;
        if (action2 != null) {
            CommonUtilsKt.checkNotNullExpressionValue(dialog2, "dialog");
            // The action handled the click itself, so the dialog stays open
            if ((Unit) action2.invoke(dialog2) != null) {
                return;
            }
        }
        // Reached when no action was set or the action returned null, so a listener built without
        // an action simply closes the dialog.
        dialog2.dismiss();
    }
}
