package app.menubuilder;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Opens a hovered item's submenu after the hover delay: closes the menu shown after the hovered
 * one, then performs the item's action in its menu.
 */
public final class MenuRunnable implements Runnable {
    private final Object owner;
    private final CascadingMenuInfo nextInfo;
    private final MenuItemImpl item;
    private final MenuBuilder menu;
    private final int kind;

    public MenuRunnable(Object owner, CascadingMenuInfo nextInfo, MenuItemImpl item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
