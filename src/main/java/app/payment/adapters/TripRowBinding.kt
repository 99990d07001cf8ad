package app.payment.adapters

import app.ui.timetable.TripItemViewHolder
import java.util.Date

/** The trip row's bind, under the names the ride list gives its arguments. */
fun TripItemViewHolder.bind(
    originName: String?,
    departureTime: Date,
    destinationName: String?,
    arrivalTime: Date,
    lineCode: String?,
    lineDestination: String?,
    duration: Int,
    lineColor: Int?,
    lineTextColor: Int?,
    isLastBooking: Boolean,
) {
    bind(originName, departureTime, destinationName, arrivalTime, lineCode, lineDestination, duration, lineColor, lineTextColor, isLastBooking)
}

/** Whether this text holds at least one character. */
val CharSequence?.isNotNullOrEmpty: Boolean
    get() = !isNullOrEmpty()
