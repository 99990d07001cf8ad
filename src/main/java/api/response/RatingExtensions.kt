package api.response

import app.model.Booking2
import listener.ProgressListener

/** Tells the rating screen that [ride] has been rated. */
fun ProgressListener.onRideRated(ride: Booking2) {
    onDataReceived(ride)
}
