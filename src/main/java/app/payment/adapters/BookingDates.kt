package app.payment.adapters

import app.model.Booking

/** The booking's start date as the API wrote it ("date"); "" when it had none. */
val Booking.startDate: String
    get() = json.optString("date")

/** The booking's end date as the API wrote it ("end_date"); "" when it had none. */
val Booking.endDateText: String
    get() = json.optString("end_date")
