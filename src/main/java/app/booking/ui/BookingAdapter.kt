/*
 * Binds a fixed list of bookings into a RecyclerView, using one layout and holder type for the
 * whole adapter, chosen by the constructor's viewType rather than per row. Each bind inflates a
 * fresh thumbnail into a container slot, clearing the previous one. It fills the thumbnail with
 * the pickup date and time and with the pickup and dropoff names and icons, then adds extras per
 * mode. Mode 0 gets a status tag or feedback button, mode 1 gets a route plus a rating list or
 * rating button, and any other mode gets a route. Clicks reach the listener through listener
 * objects built from the holder and the booking.
 */
package app.booking.ui

import app.ride.features
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonArrow
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName
import io.ralbetia.padamvx.utils.CustomLayoutManager.NoScrollLinearLayoutManager

import app.model.Booking2 as Booking
import app.model.BookingStatus
import app.util.makeGone
import app.util.makeVisible
import app.resources.DateFormatter
import app.core4.TerritoryManager
import text.StringFormatter
import compat.ColorResolver
import compat.ContextCompatHelper
import rating.RatingAdapter

/**
 * viewType is one mode for every row. onCreateViewHolder and onBindViewHolder both switch on this
 * field, so the holder cast in binding matches the holder that was created.
 */
class BookingAdapter(activity: FragmentActivity, private val listener: BookingActionListener, private val bookings: List<Booking>, private val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The activity is kept as a Context, and both layout inflation and string lookups in
     * onCreateViewHolder use it.
     */
    private val context: Context = activity

    ///region adapter
    override fun getItemCount(): Int {
        // Every branch returns the full booking count, so each booking gets exactly one row
        // whatever the mode.
        return when (viewType) {
            0 -> bookings.size
            1 -> bookings.size

            else -> bookings.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parameter of the same name shadows the field here, so this.viewType is needed to
        // switch on the adapter's mode.
        when (this.viewType) {
            0 -> {
                // Inflate view
                val view = LayoutInflater.from(context).inflate(2131493016, parent, false)
                // Each holder receives the listener so that the click listeners built during
                // binding can forward to it.
                return BookingViewHolder(view, listener)
            }
            1 -> {
                val view = LayoutInflater.from(context).inflate(2131493033, parent, false)
                return MapBookingViewHolder(view, listener)
            }

            else -> {
                // Any mode other than 0 or 1 falls through to the route holder.
                val view = LayoutInflater.from(context).inflate(2131493047, parent, false)
                return MapRouteViewHolder(view, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onBindViewHolder has no parameter of this name, so viewType here resolves to the field.
        when (viewType) {
            0 -> {
                val bookingViewHolder = holder as BookingViewHolder
                // Get the current booking
                val booking = bookings[position]
                val container = bookingViewHolder.container

                // Reset
                container.findViewById<PUITextviewTag>(2131297546).makeGone()
                container.findViewById<PUIButtonArrow>(2131296655).makeGone()

                // Fill the booking thumbnail
                val context = container.context
                val parent = container.findViewById<LinearLayout>(2131296460) as ViewGroup
                val view = LayoutInflater.from(context).inflate(2131493178, parent, false)
                // Clearing the slot before adding keeps exactly one thumbnail per bind; otherwise
                // each rebind of a recycled holder would stack another copy.
                parent.removeAllViews()
                parent.addView(view)
                val date = booking.pickupDate
                val day = DateFormatter.formatDate(date, 2)
                val time = DateFormatter.formatTime(date)
                // The localized template receives the formatted day and the formatted time as its
                // two arguments.
                view.findViewById<TextView>(2131297715).text = StringFormatter.format(context.getString(2131886371), day, time)
                view.findViewById<TextView>(2131297715).typeface = Typeface.DEFAULT_BOLD
                view.findViewById<TextView>(2131297715).setTextColor(ColorResolver.getColor(view.context, 2131034182))
                view.findViewById<TextView>(2131297715).textSize = 17.0f
                view.findViewById<PUIViewNodeName>(2131297822).setNodeName(booking.pickupNode.name)
                // The !! throws if the drawable lookup returns null, so both node icon resources
                // must resolve.
                view.findViewById<PUIViewNodeName>(2131297822).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166022)!!)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeName(booking.dropoffNode.name)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166021)!!)

                // Determine booking status
                if (booking.status === BookingStatus.CANCELED_BY_DRIVER) {
                    container.findViewById<PUITextviewTag>(2131297546).makeVisible()
                    container.findViewById<PUITextviewTag>(2131297546).setText(container.context.getString(2131886435))
                } else {
                    val feedback = booking.userFeedback
                    // The button stays hidden only when feedback exists and its comment is
                    // non-empty. With no feedback, or with an empty comment, the button is shown
                    // and wired.
                    if (feedback != null && feedback.comment != "") {
                        container.findViewById<PUIButtonArrow>(2131296655).makeGone()
                    } else {
                        // Show button
                        container.findViewById<PUIButtonArrow>(2131296655).makeVisible()
                        container.findViewById<PUIButtonArrow>(2131296655).setText(container.context.getString(2131886142))
                        // The button's listener is built with code 1, while the whole row below
                        // uses code 0.
                        container.findViewById<PUIButtonArrow>(2131296655).setOnClickListener(BookingClickListener(bookingViewHolder, booking, 1))
                    }
                }

                // Configure click listener
                val onClickListener = BookingClickListener(bookingViewHolder, booking, 0)
                container.setOnClickListener(onClickListener)
            }

            1 -> {
                val mapBookingViewHolder = holder as MapBookingViewHolder
                // Get the current booking
                val booking = bookings[position]
                val container = mapBookingViewHolder.container

                mapBookingViewHolder.booking = booking
                // Both flags are read from the territory configuration on every bind and stored on
                // the holder before drawRoute runs. isLoaded comes from the rating feature and
                // drawn from the route feature.
                mapBookingViewHolder.isLoaded = TerritoryManager.config.features.rating.isEnabled()
                mapBookingViewHolder.drawn = TerritoryManager.config.features.route.isEnabled()

                // Fill the booking thumbnail
                val context = container.context
                val parent = container.findViewById<LinearLayout>(2131296460) as ViewGroup
                val view = LayoutInflater.from(context).inflate(2131493178, parent, false)
                parent.removeAllViews()
                parent.addView(view)
                val date = booking.pickupDate
                val day = DateFormatter.formatDate(date, 2)
                val time = DateFormatter.formatTime(date)
                view.findViewById<TextView>(2131297715).text = StringFormatter.format(context.getString(2131886371), day, time)
                view.findViewById<TextView>(2131297715).typeface = Typeface.DEFAULT_BOLD
                view.findViewById<TextView>(2131297715).setTextColor(ColorResolver.getColor(view.context, 2131034182))
                view.findViewById<TextView>(2131297715).textSize = 17.0f
                view.findViewById<PUIViewNodeName>(2131297822).setNodeName(booking.pickupNode.name)
                view.findViewById<PUIViewNodeName>(2131297822).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166022)!!)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeName(booking.dropoffNode.name)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166021)!!)

                // Draw route
                mapBookingViewHolder.drawRoute(booking)

                // Show/hide rating
                val drawn = mapBookingViewHolder.drawn
                val isLoaded = mapBookingViewHolder.isLoaded
                val feedback = booking.userFeedback
                // Ratings show when feedback exists and either the driver rating is not -1 with
                // drawn true, or the service rating is not -1 with isLoaded true. For example,
                // driverRating 4, serviceRating -1, drawn false and isLoaded true fails both
                // clauses and takes the button branch.
                if ((feedback != null && feedback.driverRating != -1 && drawn)
                    || (feedback != null && feedback.serviceRating != -1 && isLoaded)) {

                    // Hide button
                    container.findViewById<PUIButtonArrow>(2131296677).makeGone()

                    // Resolve rating
                    container.findViewById<View>(2131296583).makeVisible()
                    // The map gets up to two entries keyed by localized labels, service first and
                    // driver second. A rating of -1 is left out even when the other clause brought
                    // control here: driverRating 5, serviceRating -1 and drawn true yield only the
                    // driver entry.
                    val rating: MutableMap<String, Int> = mutableMapOf()
                    val rideFeedback = booking.userFeedback
                    if (rideFeedback != null && rideFeedback.serviceRating != -1) {
                        rating[container.context.getString(2131886465)] = rideFeedback.serviceRating
                    }
                    // Show driver rating
                    val driverFeedback = booking.userFeedback
                    if (driverFeedback != null && driverFeedback.driverRating != -1) {
                        rating[container.context.getString(2131886385)] = rideFeedback!!.driverRating
                    }
                    val ratingContext = container.context
                    val ratingBlock = container.findViewById<View>(2131296583) as ViewGroup
                    val ratingView = LayoutInflater.from(ratingContext).inflate(2131493233, ratingBlock, false)
                    // The rating block is cleared before the new rating view is added, so a rebind
                    // replaces the list instead of appending to it.
                    ratingBlock.removeAllViews()
                    ratingBlock.addView(ratingView)
                    // The nested list gets its layout manager before its adapter, which is built
                    // from the label-to-rating map.
                    ratingView.findViewById<RecyclerView>(2131297378).layoutManager = NoScrollLinearLayoutManager(LinearLayoutManager.VERTICAL)
                    ratingView.findViewById<RecyclerView>(2131297378).adapter = RatingAdapter(ratingContext, rating, 1)
                } else {
                    // Hide rating
                    container.findViewById<View>(2131296583).makeGone()
                    // Show button
                    container.findViewById<PUIButtonArrow>(2131296677).makeVisible()
                    container.findViewById<PUIButtonArrow>(2131296677).setText(container.context.getString(2131886172))
                    // Here the button uses code 0 and the row uses code 1, the reverse of the
                    // numbering in mode 0.
                    container.findViewById<PUIButtonArrow>(2131296677).setOnClickListener(ItemClickListener(mapBookingViewHolder, booking, 0))
                }

                // Configure click listener
                val onClickListener = ItemClickListener(mapBookingViewHolder, booking, 1)
                container.setOnClickListener(onClickListener)
            }

            else -> {
                val mapRouteViewHolder = holder as MapRouteViewHolder
                // Get the current booking
                val booking = bookings[position]
                val container = mapRouteViewHolder.container

                // This mode stores only the booking on the holder and sets no feature flags.
                mapRouteViewHolder.booking = booking

                // Fill the booking thumbnail
                val context = container.context
                // In this layout the slot is looked up as a ConstraintLayout, though it is only
                // used as a ViewGroup.
                val parent = container.findViewById<ConstraintLayout>(2131296460) as ViewGroup
                val view = LayoutInflater.from(context).inflate(2131493178, parent, false)
                parent.removeAllViews()
                parent.addView(view)
                val date = booking.pickupDate
                val day = DateFormatter.formatDate(date, 2)
                val time = DateFormatter.formatTime(date)
                view.findViewById<TextView>(2131297715).text = StringFormatter.format(context.getString(2131886371), day, time)
                view.findViewById<TextView>(2131297715).typeface = Typeface.DEFAULT_BOLD
                view.findViewById<TextView>(2131297715).setTextColor(ColorResolver.getColor(view.context, 2131034182))
                view.findViewById<TextView>(2131297715).textSize = 17.0f
                view.findViewById<PUIViewNodeName>(2131297822).setNodeName(booking.pickupNode.name)
                view.findViewById<PUIViewNodeName>(2131297822).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166022)!!)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeName(booking.dropoffNode.name)
                view.findViewById<PUIViewNodeName>(2131297727).setNodeIcon(ContextCompatHelper.getDrawable(view.context, 2131166021)!!)

                // Draw route
                mapRouteViewHolder.drawRoute(booking)

                // Configure click listener
                val onClickListener = com.stripe.android.stripe3ds2.views.a_2(mapRouteViewHolder, 15, booking)
                // No tag, button or rating is touched in this mode, so the row's click listener is
                // the only listener set.
                container.setOnClickListener(onClickListener)
            }
        }
    }

    ///endregion
}
