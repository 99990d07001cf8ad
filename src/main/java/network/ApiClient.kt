/*
 * Names the booking API client in this package; it adds no behaviour.
 */
package network

typealias ApiClient = app.booking.ApiClient
