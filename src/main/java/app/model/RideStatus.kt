package app.model

/** A rider's state on a ride (picked up, dropped off...): the passenger status. */
typealias RideStatus = Category
