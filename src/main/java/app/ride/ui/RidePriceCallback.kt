package app.ride.ui

/** Receives a reduced ride price: the price, the remaining usage count and the message. */
typealias RidePriceCallback = (Float, Int, String) -> Unit
