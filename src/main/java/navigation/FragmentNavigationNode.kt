package navigation

/** A route that shows a fragment. */
typealias FragmentNavigationNode = app.screen.FragmentProvider
