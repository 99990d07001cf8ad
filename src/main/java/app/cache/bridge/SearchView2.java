package app.cache.bridge;

/** The screen that shows the search flow; the controller reports each new step to it. */
public interface SearchView2 {
    void onStateChanged(SearchStep step);
}
