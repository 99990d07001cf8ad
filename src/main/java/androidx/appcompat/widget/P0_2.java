package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/** Told when a popup's menu closes. */
public interface P0_2 {
    void onMenuClosed(MenuBuilder menu);
}
