package app.ui.header;

import app.model.PlaceLocation;

/**
 * Told when a saved address row (home, work, or add a place) is tapped: the address, or null when
 * none is saved there, its position in the list and the view's tag.
 */
public interface HeaderListener {
    void onAddressClicked(PlaceLocation address, int index, String tag);

    /** Told when the header's text changes; screens without a text header ignore it. */
    default void onHeaderTextChanged(String text) {
    }
}
