package util

import app.model.Booking

/** The bookings' total price. */
fun List<*>.sumDoubleWeights(): Double = sumOf { (it as Booking).price }
