package network

/**
 * Names the booking error callback type in this package; nothing is added.
 */
typealias ErrorCallback = app.booking.ErrorCallback
