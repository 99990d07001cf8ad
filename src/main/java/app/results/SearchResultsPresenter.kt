package app.results

/** The home search presenter that opens the search results. */
typealias SearchResultsPresenter = app.profile.BusProfile
