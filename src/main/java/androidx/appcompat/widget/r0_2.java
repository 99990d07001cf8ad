package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when an item of a popup's menu is clicked. */
public interface r0_2 {
    boolean onMenuItemClick(MenuBuilder menu, MenuItem item);
}
