package com.stripe.android.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The app's key listener (not a payment SDK class, though it sits in that package), selected by
 * kind. Kind 1 is set on each code field by AppHelper.watchCodeFields: a backspace pressed in an
 * empty field moves the focus back to the field before it (none for the first field).
 */
public final class m_2 implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        EditText previous = (EditText) target;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) view).getText().length() == 0 && previous != null) {
            previous.requestFocus();
        }
        return false;
    }
}
