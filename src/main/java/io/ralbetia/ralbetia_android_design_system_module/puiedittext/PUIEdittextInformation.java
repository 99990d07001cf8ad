/*
 * An EditText that can hold a caller-supplied Function0 callback and be bound to a FieldReference.
 * The action field is only stored and returned here, while setReference copies the reference's
 * current value into the text and then attaches a PhoneNumberWatcher built with this view, the
 * constant 2 and the same reference.
 */
package io.ralbetia.ralbetia_android_design_system_module.puiedittext;

import kotlin.jvm.functions.Function0;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import reference.FieldReference;

import watcher.PhoneNumberWatcher;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class PUIEdittextInformation extends EditText {
    public Function0 action;

    protected PUIEdittextInformation() {
        super(null);
    }

    public PUIEdittextInformation(Context context) {
        super(context);
    }

    public PUIEdittextInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Function0 getAction() {
        return this.action;
    }

    public final void setAction(Function0 actionCallback) {
        this.action = actionCallback;
    }

    public final void setReference(FieldReference referenceValue) {
        setText((CharSequence) referenceValue.get());
        // The text is set before the watcher is attached, so that first copy does not reach the
        // watcher; each call adds one more watcher, because addTextChangedListener appends to the
        // listener list.
        addTextChangedListener(new PhoneNumberWatcher(this, 2, referenceValue));
    }
}
