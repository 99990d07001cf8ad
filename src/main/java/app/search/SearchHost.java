package app.search;

/**
 * The home screen hosting the ride search form, which the form's buttons act on.
 */
public interface SearchHost {
}
