/*
 * Shows the ride propositions found for a new date of an existing booking and, once one is booked,
 * asks the server to move the booking onto it. onCreate reads the booking, the search request id,
 * the propositions, the searched date and the time restriction from one serialized map in the
 * launching intent. It then fills the header and the pickup and dropoff names, and hands the
 * propositions to a PropositionCarousel with this activity as listener. Booking a proposition goes
 * through onPlaceholderSelected, which posts the request id and the proposition id and closes the
 * screen on success. Views are looked up once and kept in viewCache.
 */
package io.ralbetia.padamvx.rideinfo.bellevex.assistancebooking.changebooking

import app.account3.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import compat.ContextCompatHelper
import app.invoice.InvoiceModel
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewRideParams
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName
import io.ralbetia.padamvx.R
import app.model.Booking
import app.model.Booking2
import app.model.Invoice
import app.booking.HttpMethod
import app.proposition.PropositionCarousel
import app.proposition.PropositionListener
import app.resources.AppUtils
import app.resources.DateFormatter
import app.screen.BaseActivity
import app.cache.bridge.TimeRestriction
import app.util.getStringResourceByName
import app.util.sumWeights
import java.util.Date

class ChangeBookingDatePropositionsActivity : BaseActivity(false, true), PropositionListener {

    override fun getName(): String {
        return "Activity_MODIFY_BOOKING_PROPOSITIONS"
    }

    /**
     * Booking being moved; onCreate sets it from the "extra-test" entry, and its id later builds
     * the validate URL.
     */
    lateinit var mBookingToChange: Booking2

    /**
     * Id of the search request that produced the propositions; it stays -1 until onCreate reads
     * it, and it is sent back as reservation_history_id.
     */
    var requestId: Int = -1

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_modify_booking_propositions)

        // All inputs arrive in one serialized map under "extra-hashmap", filled by
        // ChangeBookingDateSearchActivity with the same keys; a missing or mistyped entry makes
        // one of the casts below throw, and onCreate fails.
        val hashMap: HashMap<String, Any> =
            intent.getSerializableExtra("extra-hashmap") as HashMap<String, Any>

        mBookingToChange = hashMap["extra-test"] as Booking2
        requestId = hashMap["extra-request-id"] as Int
        val propositions: List<Booking> = hashMap["extra-propositions"] as List<Booking>
        val dateToPick: Date = hashMap["extra-date-search"] as Date
        val timeRestriction: TimeRestriction =
            hashMap["extra-restriction-type"] as TimeRestriction

        val pickup = mBookingToChange.pickupNode

        val dropoff = mBookingToChange.dropoffNode

        val maxSeats = mBookingToChange.maxSeats
        val reservedSeats = mBookingToChange.seatInfo.reservedSeats
        // Seats left on the booking as a plain difference with no clamping, e.g. maxSeats 8 and
        // reservedSeats 5 give 3.
        val availableSeats = maxSeats - reservedSeats

        // Seats needed is the sum of the passenger weights in the current session's search
        // parameters, not a figure taken from the booking.
        val seatsRequired = sumWeights(Analytics.getSession().searchParams.passengers)

        val nearBoolean = false

        val date = DateFormatter.formatDate(dateToPick)
        // The header reads the date, a period, the restriction's label looked up by its key, then
        // the time, e.g. "<date>. <label> 14:30".
        val hour = DateFormatter.formatTime(dateToPick)

        (findCachedView(R.id.tv_ride_params) as PUITextviewRideParams).setText(
            date + ". " + getStringResourceByName(this, timeRestriction.labelKey) + " " + hour)

        val pickUpDropOffLayout = findCachedView(R.id.block_change_booking_pickup_dropoff_info) as ConstraintLayout

        val inflater = LayoutInflater.from(this@ChangeBookingDatePropositionsActivity)

        // Inflated against pickUpDropOffLayout but not attached, so it gets that parent's layout
        // params; the next two lines then replace whatever the block held with it.
        val editBookingSplitRideViewGroup =
            inflater.inflate(
                R.layout.edit_booking_change_date_search_activity_panel_find_view_to_select_dates,
                pickUpDropOffLayout,
                false)
        pickUpDropOffLayout.removeAllViews()
        pickUpDropOffLayout.addView(editBookingSplitRideViewGroup)

        (editBookingSplitRideViewGroup.findViewById<View>(R.id.pui_view_node_name_kt_pickup_view) as PUIViewNodeName).setNameText(
            pickup.name)

        (editBookingSplitRideViewGroup.findViewById<View>(R.id.pui_view_node_name_kt_pickup_view) as PUIViewNodeName).setIconImage(
            ContextCompatHelper.getDrawable(
                editBookingSplitRideViewGroup.context, R.drawable.ic_pickup)!!)


        (editBookingSplitRideViewGroup.findViewById<View>(R.id.pui_view_node_name_kt_dropoff_view) as PUIViewNodeName).setNameText(
            dropoff.name)

        (editBookingSplitRideViewGroup.findViewById<View>(R.id.pui_view_node_name_kt_dropoff_view) as PUIViewNodeName).setIconImage(
            ContextCompatHelper.getDrawable(
                editBookingSplitRideViewGroup.context, R.drawable.ic_destination)!!)


        val panelDotsLayout =
            findCachedView(R.id.block_propositions) as ConstraintLayout

        // The carousel is not kept in a field; because this activity is passed as sliderListener,
        // it reports back through the PropositionListener methods below, and the seat figures
        // computed above are passed as named.
        PropositionCarousel(
            context = this,
            sliderListener = this,
            parent = panelDotsLayout,
            propositions = propositions,
            position = availableSeats,
            itemCount = reservedSeats,
            markerCount = seatsRequired,
            compactLabel = nearBoolean,
            first = null,
        )
    }

    /**
     * Selecting a proposition or a ride does nothing on this screen; only booking one starts the
     * change.
     */
    override fun onPropositionSelected(proposition: InvoiceModel) {}

    override fun onRideSelected(invoice: Invoice) {}

    /** The book button of the shown proposition picks it. */
    override fun onPropositionBooked(proposition: InvoiceModel, contentDescription: String) {
        // The cast throws if the model handed back is not a Booking.
        onPlaceholderSelected(proposition as Booking)
    }

    override fun onPlaceholderSelected(placeholder: Booking) {
        // The loading dialog stays up until the request answers.
        val dialog = AppUtils.showLoadingDialog(this)

        val params = HashMap<String, Any>()
        params["reservation_history_id"] = requestId
        // The server pairs the earlier search, by requestId, with the chosen proposition.
        params["customer_proposition_id"] = placeholder.propositionId

        // Success closes this screen; on error the dialog is dismissed unless the activity is
        // already finishing, and the screen stays open.
        Analytics.getApi()
            .request(
                HttpMethod.POST,
                "${mBookingToChange.id}/change-booking-validate",
                params = params,
                onSuccess = {
                    dialog.dismiss()
                    finish()
                },
                onError = {
                    if (!isFinishing) {
                        dialog.dismiss()
                    }
                },
            )
    }

    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Looks a view up by id once and caches it; a null result is not cached, so a miss is looked
     * up again on every call.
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
