package ridelist

/** The rides list page that shows a loading error. */
typealias RideListFragment = app.booking.ui.RidesFragment
