package app.menubuilder;

import androidx.appcompat.view.menu.MenuBuilder;

/** One menu showing in a cascade, with its position in the cascade. */
public final class CascadingMenuInfo {
    public final MenuBuilder menu;
    public final int position;

    public CascadingMenuInfo(MenuBuilder menu, int position) {
        this.menu = menu;
        this.position = position;
    }
}
