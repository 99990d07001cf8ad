/*
 * An AlertDialog that copies the title, message, icon, two buttons, content view and cancelability
 * from a shared DialogParams into itself in onCreate, before AlertDialog's own setup runs. A null
 * field, or a zero layout id, leaves that part unset.
 */
package app.runtime;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog. Its params (also reached as controller) are applied when the dialog is
 * first created, so callers may still change them between create() and show().
 */
public class BaseDialog extends AlertDialog {
    public final DialogParams params;
    /**
     * The same object as params, under a second name.
     */
    public final DialogParams controller;

    public BaseDialog(Context context, DialogParams params) {
        super(context);
        this.params = params;
        this.controller = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogParams p = params;
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        if (p.icon != null) {
            setIcon(p.icon);
        }
        if (p.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, p.positiveText, p.positiveListener);
        }
        if (p.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, p.negativeText, p.negativeListener);
        }
        // customView wins over view; a layout is inflated only when neither is set, for example a
        // nonzero viewLayoutId with both views null.
        View view = p.customView != null ? p.customView : p.view;
        if (view == null && p.viewLayoutId != 0) {
            view = LayoutInflater.from(getContext()).inflate(p.viewLayoutId, null);
        }
        if (view != null) {
            setView(view);
        }
        setCancelable(p.cancelable);
        // Runs after the setters so their values reach AlertDialog's own setup.
        super.onCreate(savedInstanceState);
    }
}
