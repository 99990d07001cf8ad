package dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.Booking2
import io.ralbetia.padamvx.R

/**
 * Fills a booking card's tag block with what the booking holds: its passengers and, when asked
 * for, its wheelchair places. The block is hidden when there is nothing to tag.
 */
class TagsPopup(val context: Context, val container: LinearLayout, var booking: Booking2) {
    /** The tag texts shown, in order. */
    val tags = ArrayList<String>()

    init {
        refresh()
    }

    fun refresh() {
        tags.clear()
        if (booking.requestedSeats > 0) {
            tags.add("${context.getString(R.string.STANDARD_SEATS)} : ${booking.requestedSeats}")
        }
        val access = booking.extrasAccess
        if (access.isAccess && access.requestedAccessSeats > 0) {
            tags.add("${context.getString(R.string.LABEL_WHEELCHAIR)} : ${access.requestedAccessSeats}")
        }
        container.removeAllViews()
        for (tag in tags) {
            val view = TextView(context)
            view.text = tag
            container.addView(view)
        }
        container.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the tags of booking instead. */
    fun bindBooking(booking: Booking2) {
        this.booking = booking
        refresh()
    }

    fun bind(booking: Booking2) = bindBooking(booking)
}
