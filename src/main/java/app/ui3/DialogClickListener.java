/*
 * Runs a stored callback when a dialog button is clicked; index, fixed at construction, picks the
 * case, and the which argument is not read.
 */
package app.ui3;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.MainActivity;
import io.ralbetia.padamvx.debug_settings.DebugSettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chosen by the creator to select a case in onClick; values above 3 act like 3.
     */
    public final int index;

    public final Function0 callback;

    public DialogClickListener(final Function0 actionCallback, final int index) {
        this.index = index;
        this.callback = actionCallback;
    }

    public final void onClick(DialogInterface dialogInterface, final int which) {
        int index = this.index;
        final Function0 callback = this.callback;
    // Cases 0 to 2 pass the callback to CommonUtilsKt.checkNotNullParameter, each under its own
    // name, before invoking it. Case 3 and any other index skip the invocation when the callback
    // is null.
    switch (index) {
        case 0:
            final int mainFlag = MainActivity.DEFAULT_FLAG;
            CommonUtilsKt.checkNotNullParameter(callback, "$completion");
            callback.invoke();
            break;
        case 1:
            final int validateId = DebugSettingsActivity.DEFAULT_ID;
            CommonUtilsKt.checkNotNullParameter(callback, "$validateDialog");
            callback.invoke();
            break;
        case 2:
            final int cancelId = DebugSettingsActivity.DEFAULT_ID;
            CommonUtilsKt.checkNotNullParameter(callback, "$cancelDialog");
            callback.invoke();
            break;
        case 3:
            if (callback != null) {
                callback.invoke();
            }
            break;
        default:
            if (callback != null) {
                callback.invoke();
            }
            break;
    }
    }
}
