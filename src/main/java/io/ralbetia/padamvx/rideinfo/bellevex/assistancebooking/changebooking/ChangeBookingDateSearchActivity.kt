/*
 * Lets the user pick a new day and time for an existing booking, then searches rides for it and
 * opens ChangeBookingDatePropositionsActivity with the results. onCreate reads the booking from
 * the intent's serialized map and shows its date and stops. It builds a MultiStateHolder for the
 * day and a w_2 for the time, both with this activity as listener. Day and restriction callbacks
 * merge into searchDate and searchRestriction, set timeChanged and end in updateValidateButton,
 * which enables the button only while timeChanged is true. Clicking it runs searchPropositions,
 * which posts the stops, seats, date and restriction and forwards the response.
 */
package io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.w_2
import androidx.constraintlayout.widget.ConstraintLayout
import calendar.CalendarDay
import compat.ColorResolver
import compat.ContextCompatHelper
import datetime.picker.DatePickerListener
import app.holder.MultiStateHolder
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewTitle
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName
import io.ralbetia.padamvx.R
import kotlinx.coroutines.flow.A_2
import app.model.Booking2
import app.resources.DateFormatter
import restriction.RestrictionListener
import app.screen.BaseActivity
import app.cache.bridge.TimeRestriction
import app.util.makeGone
import app.util.makeVisible
import util.setDisabledView
import util.setEnabledView
import java.util.Calendar
import java.util.Date
import api.response.MultiLambda
import app.account3.Analytics
import app.booking.CustomerResponseHandler
import app.booking.ErrorResponseHandler
import app.booking.HttpMethod
import app.model.ReservationInfo
import app.resources.AppUtils

class ChangeBookingDateSearchActivity : BaseActivity(false, true), DatePickerListener, RestrictionListener {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * True when the latest day or time event differs from the booking; it gates the validate
     * button, and each event overwrites it.
     */
    private var timeChanged: Boolean = false

    private lateinit var changeDateView: MultiStateHolder

    /**
     * Built in onCreate with the time block, both booking dates and this activity as listener; its
     * f and b members are cast to View and Context below.
     */
    private lateinit var changeTimeView: w_2

    /** The day and time picked last, and whether that time bounds the pickup or the dropoff. */
    private var searchDate: Date? = null
    /**
     * Stays PICKUP_FROM until a restriction callback arrives; it is sent as time_restriction_type
     * and forwarded to the propositions screen.
     */
    private var searchRestriction: TimeRestriction = TimeRestriction.PICKUP_FROM

    override fun getName(): String {
        return "Activity_MODIFY_BOOKING"
    }

    lateinit var booking: Booking2

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_jump_destination_search)

        val hashMap: HashMap<String, Any> =

            intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>

        // The only entry read from the map; the cast throws if it is missing or not a Booking2.
        booking = hashMap["extra-booking"] as Booking2

        (findCachedView(R.id.ride_search_header) as PUITextviewTitle).setText(
            getString(R.string.search_ride_modify_back_to_the_past_title))

        val topPanelLayout = findCachedView(R.id.block_change_booking_booking_info) as ConstraintLayout

        val inflater =
            LayoutInflater.from(this@ChangeBookingDateSearchActivity)

        // Inflated with the block as parent but not attached, so it gets the block's layout
        // params, then it replaces the block's previous children.
        val editBookingSplitRideViewGroup =
            inflater.inflate(
                R.layout.booking_thumbnail,
                topPanelLayout,
                false)
        topPanelLayout.removeAllViews()
        topPanelLayout.addView(editBookingSplitRideViewGroup)

        val dateToDisplay = booking.displayedDate

        // The title fills LABEL_DATE_AT_TIME with the style-2 date and then the time, and is drawn
        // bold at 17 sp in color_black_2_f_3.
        val fullDate = DateFormatter.formatDateWithStyle(dateToDisplay, 2)
        val hour = DateFormatter.formatTime(dateToDisplay)

        editBookingSplitRideViewGroup.findViewById<TextView>(R.id.edit_booking_modify_date_title).text =
            getString(R.string.LABEL_DATE_AT_TIME).format(fullDate, hour)
        editBookingSplitRideViewGroup.findViewById<TextView>(R.id.edit_booking_modify_date_title).setTypeface(
            Typeface.DEFAULT_BOLD)
        editBookingSplitRideViewGroup.findViewById<TextView>(R.id.edit_booking_modify_date_title).setTextColor(
            ColorResolver.resolveColor(
                editBookingSplitRideViewGroup.context, R.color.color_black_2_f_3))
        editBookingSplitRideViewGroup.findViewById<TextView>(R.id.edit_booking_modify_date_title).textSize = 17.0f


        editBookingSplitRideViewGroup.findViewById<PUIViewNodeName>(R.id.pui_view_node_name_thumbnail_pickup).setNameText(
            booking.pickupNode.name)

        editBookingSplitRideViewGroup.findViewById<PUIViewNodeName>(R.id.pui_view_node_name_thumbnail_pickup).setIconImage(
            ContextCompatHelper.getDrawable(
                editBookingSplitRideViewGroup.context, R.drawable.ic_pickup)!!)


        editBookingSplitRideViewGroup.findViewById<PUIViewNodeName>(R.id.pui_view_node_name_thumbnail_dropoff).setNameText(
            booking.dropoffNode.name)

        editBookingSplitRideViewGroup.findViewById<PUIViewNodeName>(R.id.pui_view_node_name_thumbnail_dropoff).setIconImage(
            ContextCompatHelper.getDrawable(
                editBookingSplitRideViewGroup.context, R.drawable.ic_destination)!!)

        val changeDateLayout =
            findCachedView(R.id.block_change_date) as ConstraintLayout

        // Both pickers start from the booking: the day picker gets pickupDate, and the time picker
        // gets pickupDate and dropoffDate.
        changeDateView =
            MultiStateHolder(
                activityContext = this,
                view = changeDateLayout,
                pickupDate = booking.pickupDate,
                datePickerListener = this,
            )

        val changeTimeLayout =
            findCachedView(R.id.block_change_time) as ConstraintLayout

        changeTimeView = w_2(
            this,
            changeTimeLayout,
            booking.pickupDate,
            booking.dropoffDate,
            this)

        // Nothing has changed yet, so this first call leaves the button disabled.
        updateValidateButton()
        (findCachedView(R.id.btn_change_booking_validate) as PUIButtonPrimary).setText(
            this.getString(R.string.search_ride_custom_date_submit))
    }

    override fun onDaySelected(day: CalendarDay) {
        // searchDate takes the new day with the time of the previous searchDate, or of the
        // booking's pickup if none was set; e.g. a picked day D with a previous 08:15 gives D at
        // 08:15.
        val date = A_2.f2(day.date)
        changeDateView.showDate(date)
        searchDate = onDay(date, searchDate ?: booking.pickupDate)

        // The same day is judged by comparing both dates formatted with style 3: equal strings
        // clear timeChanged and reset the day view, and otherwise the flag is set; either way this
        // overwrites a flag set by an earlier time change.
        if (DateFormatter.formatDateWithStyle(booking.pickupDate, 3) == DateFormatter.formatDateWithStyle(date, 3)) {
            timeChanged = false
            changeDateView.reset()
        } else {
            timeChanged = true
            changeDateView.showDate(date)
        }
        updateValidateButton()
    }

    /**
     * Unselecting a day keeps the previous searchDate.
     */
    override fun onDayUnselected(day: CalendarDay) {}

    /**
     * All four restriction callbacks share one path: store the restriction and the time, then
     * refresh the button.
     */
    override fun onPickupRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date) {
        updateTimeRestriction(timeRestrictionType, date)
        updateValidateButton()
    }

    override fun onDropoffRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date) {
        updateTimeRestriction(timeRestrictionType, date)
        updateValidateButton()
    }

    override fun onRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date) {
        updateTimeRestriction(timeRestrictionType, date)
        updateValidateButton()
    }

    override fun onRestrictionSelected(timeRestrictionType: TimeRestriction, date: Date) {
        updateTimeRestriction(timeRestrictionType, date)
        updateValidateButton()
    }

    /**
     * Keeps the day of searchDate, or of date when no day was picked, and takes the hour and
     * minute of date; e.g. searchDate D at 08:15 with a date at 17:30 gives D at 17:30.
     */
    private fun updateTimeRestriction(timeRestriction: TimeRestriction, date: Date) {
        val timeToDisplay = DateFormatter.formatTime(date)
        searchRestriction = timeRestriction
        searchDate = onDay(searchDate ?: date, date)

        // Any restriction other than these two updates searchRestriction and searchDate but leaves
        // timeChanged and the views as they were.
        when (timeRestriction) {
            TimeRestriction.PICKUP_FROM -> {
                // A time counts as changed when its formatted form differs from the booking's
                // formatted pickup time, so a difference the formatter does not show goes unseen;
                // only the pickup label then shows, filled from LABEL_START_AT in bold.
                if (DateFormatter.formatTime(booking.pickupDate) != timeToDisplay) {
                    timeChanged = true

                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_dropoff_time).makeGone()

                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_pickup_time)
                        .makeVisible()
                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_pickup_time).text =
                        (changeTimeView.b as Context).getString(R.string.LABEL_START_AT)
                            .format(DateFormatter.formatTime(date))
                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_pickup_time)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    // A time matching the booking's clears the flag again.
                    timeChanged = false

                    changeTimeView.l()
                }
            }

            TimeRestriction.DROPOFF_UNTIL -> {
                // The same check runs against the booking's dropoff time, and only the dropoff
                // label shows, filled from LABEL_ARRIVE_AT.
                if (DateFormatter.formatTime(booking.dropoffDate) != timeToDisplay) {
                    timeChanged = true

                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_pickup_time).makeGone()

                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_dropoff_time)
                        .makeVisible()
                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_dropoff_time).text =
                        (changeTimeView.b as Context).getString(R.string.LABEL_ARRIVE_AT)
                            .format(DateFormatter.formatTime(date))
                    (changeTimeView.f as View).findViewById<TextView>(R.id.tv_dropoff_time)
                        .setTypeface(Typeface.DEFAULT_BOLD)
                } else {
                    timeChanged = false
                    changeTimeView.l()
                }
            }

            else -> {}
        }
    }

    /**
     * This function will update the 'Validate' button UI into an active or inactive state
     */
    private fun updateValidateButton() {
        if (timeChanged) {
            // Time changed, enable validate button
            (findCachedView(R.id.btn_change_booking_validate) as PUIButtonPrimary).setEnabledView()
            (findCachedView(R.id.btn_change_booking_validate) as PUIButtonPrimary).setOnClickListener {
                // With the flag cleared, a later updateValidateButton call enables the button
                // again only after another differing day or time event.
                timeChanged = false

                searchPropositions()
            }
        } else {
            // Nothing changed, disable validate button
            (findCachedView(R.id.btn_change_booking_validate) as PUIButtonPrimary).setDisabledView()
        }
    }

    /** The day of [day] at the time of [time]. */
    private fun onDay(day: Date, time: Date): Date {
        // Calendar.getInstance uses the default time zone; only hour and minute are copied, so
        // seconds and milliseconds stay those of day.
        val at = Calendar.getInstance().apply { this.time = time }
        return Calendar.getInstance().apply {
            this.time = day
            set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, at.get(Calendar.MINUTE))
        }.time
    }

    /**
     * Searches rides between the booking's stops at the picked date, then opens the propositions
     * screen with the search's request id and propositions; an error shows its dialog.
     */
    private fun searchPropositions() {
        // Falls back to the booking's own pickup date when no day or time was picked.
        val date = searchDate ?: booking.pickupDate
        val dialog = AppUtils.showLoadingDialog(this)
        val params = HashMap<String, Any?>()
        // At least one seat is requested: 0 becomes 1, and 3 stays 3.
        params["requested_seats"] = maxOf(booking.requestedSeats, 1)
        params["datetime"] = DateFormatter.formatIso(date)
        // The restriction is sent in its toString form.
        params["time_restriction_type"] = searchRestriction.toString()
        params["departure_position_node_id"] = booking.pickupNode.nodeId
        params["destination_position_node_id"] = booking.dropoffNode.nodeId
        // The success handler treats its first value as ReservationInfo and its third as the
        // proposition list; either cast throws if the response holds something else.
        Analytics.getApi().request(HttpMethod.POST, "get-rides-multinode", null, params, false,
            CustomerResponseHandler({ info: Any?, _: Any?, propositions: Any?, _: Any? ->
                dialog.dismiss()
                val intent = Intent(this@ChangeBookingDateSearchActivity,
                    ChangeBookingDatePropositionsActivity::class.java,
                )

                val bundle = Bundle()
                // Keys must match those read in ChangeBookingDatePropositionsActivity.onCreate,
                // and the booking goes under "extra-test".
                val hashMap: HashMap<String, Any> = HashMap()
                hashMap["extra-test"] = booking
                hashMap["extra-request-id"] = (info as ReservationInfo).reservationId
                // Copied into an ArrayList so that the list stored in the serialized map is itself
                // Serializable.
                hashMap["extra-propositions"] = ArrayList(propositions as List<*>)
                // The same date that was sent in the request, so the next screen's header shows
                // what was searched.
                hashMap["extra-date-search"] = date
                hashMap["extra-restriction-type"] = searchRestriction
                bundle.putSerializable("extra-hashmap", hashMap)
                intent.putExtras(bundle)

                startActivity(intent)
            }, 1),
            ErrorResponseHandler(MultiLambda(dialog, 20, this), 1))
    }

    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * The same cache as in the propositions screen: only found views are stored, so misses are
     * looked up again.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
