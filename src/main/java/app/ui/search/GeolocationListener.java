package app.ui.search;

/**
 * The screen behind the search field's my-location button.
 */
public interface GeolocationListener {
}
