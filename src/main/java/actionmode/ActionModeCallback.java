/*
 * Adapts AppCompat's ActionMode.Callback to methods that take a MenuBuilder. Each default callback
 * method forwards to its counterpart ending in 2, so an implementor writes only those four.
 */
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;

/** An AppCompat action-mode callback whose menus are the support MenuBuilder. */
public interface ActionModeCallback extends ActionMode.Callback {
    boolean onCreateActionMode2(ActionMode mode, MenuBuilder menu);

    boolean onPrepareActionMode2(ActionMode mode, MenuBuilder menu);

    boolean onActionItemClicked2(ActionMode mode, MenuItem item);

    void onDestroyActionMode2(ActionMode mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The cast throws ClassCastException if the menu passed in is not a MenuBuilder.
        return onCreateActionMode2(mode, (MenuBuilder) menu);
    }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return onPrepareActionMode2(mode, (MenuBuilder) menu);
    }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return onActionItemClicked2(mode, item);
    }

    @Override
    default void onDestroyActionMode(ActionMode mode) {
        onDestroyActionMode2(mode);
    }
}
