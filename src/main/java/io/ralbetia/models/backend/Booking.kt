/*
 * Lets backend code refer to app.model.Booking2 under the name Booking.
 */
package io.ralbetia.models.backend

typealias Booking = app.model.Booking2
