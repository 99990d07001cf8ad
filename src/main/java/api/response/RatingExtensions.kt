package api.response

import app.model.Booking2
import listener.ProgressListener

/** Tells the rating screen that [ride] has been rated. */
fun ProgressListener.onRideRated(ride: Booking2) {
    onDataReceived(ride)
}

/** Tells the listener that the card's ride has been rated. */
fun ProgressListener.onRated(ride: Booking2) {
    onDataReceived(ride)
}
