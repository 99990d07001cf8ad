package widgets

import android.content.Context
import android.view.View
import android.widget.TextView
import java.text.DateFormat
import java.util.Date

/**
 * The waiting-time block of the ticket card (layout view_ride_waiting_time): minutes left or the
 * confirmed pickup time, under the ride's date. The caller sets [context] and [view].
 */
class RideWaitingDateTimeInfoView {
    @JvmField var context: Context? = null
    @JvmField var view: View? = null
    /** Set once a confirmed pickup time is shown. */
    @JvmField var hasConfirmedTime = false

    fun bindDate(date: Date?) {
        val dateView = (view as View).findViewById<TextView>(io.ralbetia.padamvx.R.id.tv_ride_waiting_date)
        dateView.text = if (date == null) "" else DateFormat.getDateInstance(DateFormat.FULL).format(date)
    }
}
