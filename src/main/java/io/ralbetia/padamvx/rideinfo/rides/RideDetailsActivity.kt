/*
 * Shows the details of one booking: pickup and dropoff nodes and the date and time of the proposed
 * pickup. The booking and a fragment name come in a serializable map extra. The fragment name
 * resolves to a fragment route that is added to the screen on first creation and handed the same
 * booking. For past rides in territories with payment info enabled, a button opens
 * BookingPaymentInvoiceActivity with the booking. All activity-level view lookups share the
 * viewCache map.
 */
package io.ralbetia.padamvx.rideinfo.rides

import app.account.paymentInfoEnabled
import text.StringFormatter
import compat.ColorResolver
import compat.ContextCompatHelper
import app.core.AppUtils
import app.core4.TerritoryManager
import app.model.Booking2 as Booking
import app.resources.DateFormatter
import app.screen.BaseActivity
import navigation.FragmentNavigationNode
import app.tracking.AnalyticsNames
import app.util.makeVisible
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonTextIcon
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.rideinfo.paymentinvoice.BookingPaymentInvoiceActivity
import java.text.DateFormat
import java.util.HashMap
import java.util.LinkedHashMap

class RideDetailsActivity : BaseActivity(false, true) {
    private var booking: Booking? = null
    private var fragmentName: String? = null
    private val tagName = AnalyticsNames.screenEventKey(23)
    /**
     * Keyed by view id and filled lazily by findCachedView, so repeated lookups of the same id
     * skip findViewById.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun getName(): String = "ACTIVITY_DETAILRIDE"

    // Looks a view up by id once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        // Only non-null results are stored, so an id that is not found is searched again on the
        // next call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_planningdetailride)

        // The intent must carry this map with a booking and a fragment name, because a missing
        // entry fails the non-null casts here and below.
        val extraMap = intent.getSerializableExtra(ARG_EXTRA_HASHMAP) as HashMap<String, Any>
        booking = extraMap[ARG_EXTRA_BOOKING_DETAILS] as Booking
        fragmentName = extraMap[ARG_EXTRA_FRAGMENT_NAME] as String

        //Set booking detail information such as [PickupNode, DropoffNode, Date and time]
        val currentBooking = booking
        currentBooking!!.apply {
            val frameLayout = findCachedView<LinearLayout>(R.id.view_booking_thumbnail)

            val inflater = LayoutInflater.from(this@RideDetailsActivity)
            // Inflated without attaching so the container can be cleared first; the new layout
            // then replaces any earlier children.
            val layout = inflater.inflate(R.layout.persistent_content_details_planning, frameLayout, false)
            frameLayout.removeAllViews()
            frameLayout.addView(layout)


            //Fill booking description
            val date = proposedPickupDate
            // The proposed pickup date supplies both parts of the label, a medium-style date and
            // the time.
            val formattedDate = DateFormatter.formatDate(date, DateFormat.MEDIUM)
            val formattedTime = DateFormatter.formatTime(date)

            val dateStr = this@RideDetailsActivity.getString(R.string.LABEL_DATE_AT_TIME)

            layout.findViewById<TextView>(R.id.lbl_datedetailride).text = StringFormatter.format(dateStr,formattedDate,formattedTime)
            layout.findViewById<TextView>(R.id.lbl_datedetailride).typeface = Typeface.DEFAULT_BOLD
            layout.findViewById<TextView>(R.id.lbl_datedetailride).setTextColor(ColorResolver.getColor(layout.context,R.color.purple_ralbetia))
            layout.findViewById<TextView>(R.id.lbl_datedetailride).textSize = 17f

            //Fill pickup and dropoff nodes with their icons
            layout.findViewById<PUIViewNodeName>(R.id.puiviewnodename_pickupnodetdetailride).nameText = pickupNode.name
            // The non-null assertion throws if the drawable cannot be loaded.
            layout.findViewById<PUIViewNodeName>(R.id.puiviewnodename_pickupnodetdetailride).iconImage = ContextCompatHelper.getDrawable(layout.context,R.drawable.ic_pui_dynamix)!!

            layout.findViewById<PUIViewNodeName>(R.id.puiviewnodename_dropoffnodetdetailride).nameText = dropoffNode.name
            layout.findViewById<PUIViewNodeName>(R.id.puiviewnodename_dropoffnodetdetailride).iconImage = ContextCompatHelper.getDrawable(layout.context,R.drawable.ic_pui_departure)!!



            //Show payment button
            val territory = TerritoryManager.currentTerritory
            // The button appears only when the territory enables payment info and the screen was
            // opened for a past ride; otherwise it keeps its layout visibility and gets no click
            // handler.
            if (territory.features.paymentInfoEnabled && fragmentName == FRAGMENT_PAST_DETAIL) {
                findCachedView<PUIButtonTextIcon>(R.id.btn_payment_infos).text = getString(R.string.txt_paymentdetailride)

                val puiPayInvoiceBtn = findCachedView<PUIButtonTextIcon>(R.id.btn_payment_infos)
                makeVisible(puiPayInvoiceBtn)

                findCachedView<PUIButtonTextIcon>(R.id.btn_payment_infos).setOnClickListener {
                    openPaymentInvoice()
                }
            }
        }

        // Runs only on first creation, since after recreation the fragment manager restores the
        // fragment it already holds and a second add would duplicate it.
        fragmentName?.takeIf { savedInstanceState == null }?.apply {
            val arguments = HashMap<String, Any>().apply {
                put(ARG_EXTRA_BOOKING_DETAILS, booking!!)
            }
            // The fragment name is resolved as a route name and must resolve to a
            // FragmentNavigationNode, or the cast throws.
            val fragment = (AppUtils.routeForName(this@apply) as FragmentNavigationNode).createFragment()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.fl_main, fragment, null)
                .commitAllowingStateLoss()
            //Create explicit bundle for instance
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_EXTRA_HASHMAP, arguments)
            }
        }
    }


    private fun openPaymentInvoice() {
        val extras = HashMap<String, Any>()
        // The invoice screen reads the booking back under its own EXTRA_BOOKING key from this map.
        extras[BookingPaymentInvoiceActivity.EXTRA_BOOKING] = booking!!
        val invoiceIntent = Intent(this, BookingPaymentInvoiceActivity::class.java)
        invoiceIntent.putExtra(ARG_EXTRA_HASHMAP, extras)
        startActivity(invoiceIntent)
    }

    companion object {
        const val NO_FLAGS = 0

        private const val ARG_EXTRA_HASHMAP = "extra-hashmap"
        private const val ARG_EXTRA_BOOKING_DETAILS = "extra-booking-details"
        private const val ARG_EXTRA_FRAGMENT_NAME = "extra-fragment-name"
        private const val FRAGMENT_PAST_DETAIL = "Fragment_PAST_DETAIL_RIDE"
    }
}
