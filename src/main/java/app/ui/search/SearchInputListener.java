package app.ui.search;

/**
 * The screen behind the search field: a tap on it opens the place search.
 */
public interface SearchInputListener {

    /** The search field was tapped. */
    void onSearchInputClicked();
}
