package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** Told when the pointer enters (e) or leaves (o) an item of a menu. */
public interface H1_2 {
    void e(MenuBuilder menu, MenuItemImpl item);

    void o(MenuBuilder menu, MenuItem item);
}
