package app.ui.search;

/**
 * The screen behind the search field's my-location button.
 */
public interface GeolocationListener {

    /** The my-location button was tapped; tag names the screen it sits on. */
    void onGeolocationClicked(String tag);
}
