package booking

/** The screen a booking error is shown over: any fragment (its context, strings and activity are used). */
typealias BookingFragment = androidx.fragment.app.Fragment
