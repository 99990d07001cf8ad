package app.menu2;

import app.screen.IndexedFragmentDestination;

/**
 * Receives taps on drawer menu rows: the row's destination, its position and the tracked name.
 */
public interface MenuItemListener {
    void navigateTo(IndexedFragmentDestination destination, int position, String eventName);
}
