/*
 * Shows a rides screen with three tabs (upcoming, past and cancelled rides) in a ViewPager, above
 * a banner that lists dates that could not be booked. When the view is created, the banner starts
 * hidden. It is shown only if the arguments carry a map of booking dates to success flags and
 * either some flag is false or a session proposition has an error code. Each tab is given its own
 * TextView so the first one can be styled apart from the others. Last, the shared session state is
 * reset and its selected node cleared, after the banner has read the propositions.
 */
package app.booking.ui

import io.ralbetia.padamvx.R
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.account3.Analytics
import app.core.AppUtils
import app.resources.DateFormatter
import app.screen.BasePageFragment
import app.util.makeGone
import app.util.makeVisible
import com.google.android.material.tabs.TabLayout
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerAlert
import java.util.Date

class RidesFragment : BasePageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.simple_fragment_with_two_tabs, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val banner: PUIBannerAlert = requireView().findViewById(R.id.banner_alert_unbooked_dates)
        banner.makeGone()

        arguments?.let {

            // A missing key, or a value that is not a HashMap, makes this cast null and skips the
            // whole banner block.
            val intent = it.getSerializable("extra-hashmap") as? HashMap<*, *>

            intent?.let { extra ->
                val tripsList = extra["extra-bookings-list"] as? HashMap<*, *>

                tripsList?.let { trips ->
                    // Collects every date that could not be booked, one per line
                    var date = ""
                    // Keys must be Date and values Boolean, or the hard casts throw
                    // ClassCastException.
                    for ((key, isRegistered) in trips) {
                        val bookingDate = key as Date
                        if (!(isRegistered as Boolean)) {
                            banner.makeVisible()
                            // For example, two failed dates build "\n- d1\n- d2", so each date
                            // lands on its own line.
                            date = date.plus("\n- ")
                                .plus(DateFormatter.formatDate(bookingDate))
                        }
                    }

                    // Propositions are checked only when the bookings map exists.
                    Analytics.session().state.propositions.forEach { customDate ->
                        if (customDate.errorCode != null) {
                            banner.makeVisible()
                            date = date.plus("\n- ")
                                .plus(DateFormatter.formatDate(customDate.date))
                        }
                    }

                    // The fixed description goes first, with the date lines after it. The message
                    // is set even when no date failed.
                    date = getString(R.string.could_not_book_desc).plus(date)

                    requireView().findViewById<PUIBannerAlert>(R.id.banner_alert_unbooked_dates).setMessage(date)
                }
            }
        }

        val adapter = BookingPagerAdapter(childFragmentManager)
        // Each title lookup must return non-null or the !! throws. The order pages are added sets
        // the tab order, so index 0 is upcoming rides.
        adapter.addPage(AppUtils.getTitle(requireContext(), "Fragment_UPCOMING_RIDES")!!, UpcomingRidesFragment())
        adapter.addPage(AppUtils.getTitle(requireContext(), "Fragment_PAST_RIDES")!!, PastRidesFragment())
        adapter.addPage(AppUtils.getTitle(requireContext(), "Fragment_CANCELLED_RIDES")!!, CancelledRidesFragment())

        requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
        // This must follow setting the adapter, because the tabs are built from the pager's pages.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.pager))

        for (index in 0 until requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
            val tab = requireView().findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(index)
            if (tab != null) {
                val textView = TextView(activity!!)
                tab.customView = textView

                // This must come after customView is assigned, since attaching the view is what
                // gives it layoutParams.
                textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.text = tab.text
                textView.gravity = Gravity.CENTER
                textView.setTextColor(ContextCompat.getColor(activity!!, R.color.gray_500))
                // Only the tab at DEFAULT_TYPE starts bold and black. The others stay gray.
                if (index == DEFAULT_TYPE) {
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
                }
            }
        }

        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val session = Analytics.session()
        // This runs after the banner has read propositions, since the reset would clear them
        // first.
        session.state.reset()
        session.selectedNode = null
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
