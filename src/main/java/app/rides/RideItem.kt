package app.rides

/** A ride of the rides lists. */
typealias RideItem = app.model.Booking2
