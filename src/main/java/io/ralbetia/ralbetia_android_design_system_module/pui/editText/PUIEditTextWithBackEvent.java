package io.ralbetia.ralbetia_android_design_system_module.pui.editText;

import textfield.BackEventListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Custom EditText widget that handles key events before they reach the input method.
 */
public final class PUIEditTextWithBackEvent extends AppCompatEditText {

    /**
     * Constructor for the custom EditText widget.
     *
     * @param context The context in which the EditText is created.
     * @param attributeSet The attribute set for customizing the EditText.
     */
    public PUIEditTextWithBackEvent(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Dispatches key events to this view before the input method handles them.
     * Back key events are recognized but not forwarded to a listener.
     *
     * @param keyCode The integer value of the key code representing the key that was pressed.
     * @param event The KeyEvent object representing the key event.
     * @return The result of dispatching the event.
     */
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The null check guards only the back-key test: down and up are both matched and both fall
        // through without effect.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    //Ignore
                    break;
                case KeyEvent.ACTION_UP:
                    break;
            }
        }
        // Every key, back included, is passed on unchanged, so the return value is whatever normal
        // key dispatch reports and the input method still sees the event.
        return dispatchKeyEvent(event);
    }

    /**
     * Accepts an instance of the back events listener interface; the listener is not stored.
     *
     * @param mInterface Instance of the back events listener interface.
     */
    public final void setOnBackEventInterface(@NotNull BackEventListener mInterface) {
    }
}
