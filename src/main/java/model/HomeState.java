package model;

/**
 * Where the home screen is in a search: INITIAL shows the map and search bar; the later states
 * are steps back can return from.
 */
public enum HomeState {
    INITIAL,
    SEARCH,
    PROPOSITIONS
}
