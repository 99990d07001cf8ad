package dismiss;

import android.content.DialogInterface;

import app.core3.DataHolder;

import callbacks.DialogCallback;

/** Tells the callback, with the holder, when the holder's dialog is dismissed. */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    private final DataHolder holder;
    private final DialogCallback callback;

    public DismissHandler(DataHolder holder, DialogCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.invoke(holder);
        }
    }
}
