package modes;

import androidx.appcompat.view.ActionMode;

/** The action mode a toolbar starts (AppCompat's ActionMode). */
public abstract class ActionModeHandle extends ActionMode {
}
