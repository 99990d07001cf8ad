package models

/** A ride proposition of the basket, as the checkout reads it: the booking model. */
typealias PDRTProposition = app.model.Booking

/** The signed-in customer, as the checkout reads it. */
typealias PCustomer = app.model.Customer
