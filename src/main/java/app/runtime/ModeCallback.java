package app.runtime;

import androidx.appcompat.view.ActionMode;

/** Callback of an action mode started by a toolbar (AppCompat's ActionMode.Callback). */
public interface ModeCallback extends ActionMode.Callback {
}
