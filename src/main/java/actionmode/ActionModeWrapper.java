package actionmode;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

/** A framework ActionMode over a support one; handle is the wrapped support mode. */
public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode handle;

    public ActionModeWrapper(Context context, ActionMode handle) {
        super(context, handle);
        this.handle = handle;
    }
}
