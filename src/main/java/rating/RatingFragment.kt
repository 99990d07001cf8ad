package rating

/** The screen told when a ride has been rated (ProgressListener.onDataReceived). */
typealias RatingFragment = listener.ProgressListener
