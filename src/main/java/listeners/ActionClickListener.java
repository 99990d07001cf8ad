package listeners;

import android.content.DialogInterface;

/**
 * A dialog button that runs the given action when tapped (the dialog closes by itself). The
 * kind records which dialog built it.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;
    public final int kind;

    public ActionClickListener(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}
