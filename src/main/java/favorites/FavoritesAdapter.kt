package favorites

/**
 * The favourites list's adapter: the multi-type adapter built over the user's HomeOffice (its
 * `favorites` are the home and office places being edited).
 */
typealias FavoritesAdapter = app.ui.adapter.MultiTypeAdapter
