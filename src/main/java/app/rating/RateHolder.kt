package app.rating

import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import app.ride.rating.RatingBlock
import rateitem.RateListener

/** One rating row; the rating given is stored in the block under the row's key. */
class RateHolder(val container: View, val listener: RateListener) : RecyclerView.ViewHolder(container), RatingBar.OnRatingBarChangeListener {
    var key: String = ""

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val block = listener as RatingBlock
        when (key) {
            "driver_rating" -> block.driverRating = rating
            "service_rating" -> block.serviceRating = rating
        }
    }
}
