/*
 * Focus listener for a PaymentWidget whose behaviour is picked by the mode given at construction.
 * Mode 0 mirrors the focus state onto the selected state of the widget's view; any other mode
 * hands focus to the postal code field when it gains focus.
 */
package app.payment.widget;

import io.ralbetia.padamvx.R;

import app.util.CommonUtilsKt;

import android.view.View;
import android.widget.EditText;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final PaymentWidget holder;

    public FieldFocusListener(PaymentWidget paymentWidget, int i) {
        this.mode = i;
        this.holder = paymentWidget;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.mode;
        PaymentWidget paymentWidget = this.holder;
        switch (i) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(paymentWidget, "this$0");
                ((View) paymentWidget.view).setSelected(z);
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(paymentWidget, "this$0");
                // In the non-zero modes, losing focus does nothing.
                if (z) {
                    ((EditText) ((View) paymentWidget.view).findViewById(R.id.edtLabeledPostalCode)).requestFocus();
                    return;
                }
                return;
        }
    }
}
