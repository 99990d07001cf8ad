/*
 * Builds a card that asks the user to rate a past booking. It inflates the rating layout into the
 * given group, replacing what was there, and fills a trip summary with the pickup day and time and
 * both stops. It then attaches a RatingBlock along with skip and confirm buttons. The RatingBlock
 * calls back enableConfirmButton and disableConfirmButton. Both buttons pass this card to
 * RatePastRideClickListener, which reads its booking, screen name, listener, context and views.
 */
package listener

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.account3.Analytics
import app.resources.DateFormatter
import app.model.Booking2
import text.StringFormatter
import app.ride.rating.RatingBlock
import app.ride.rating.RatingButtonListener
import app.tracking.AnalyticsNames
import app.util.makeGone
import app.util.setBoldAllCaps
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondary
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName
import io.ralbetia.padamvx.R

class PastRideRatingCard(val context: android.content.Context, val listener: ProgressListener, val bookingToRate: Booking2, val fromAnalytics: String, group: ViewGroup) : RatingButtonListener
{

    // Shared with the click listener, so its click events carry the same screen key as the appear
    // event sent here.
    val screenName = AnalyticsNames.viewEventKey(7)
    val view: android.view.View
    // Set at the end of init, once the layout is attached; the submit click reads its ratings from
    // it.
    lateinit var ratePastRideView: RatingBlock

    // Called through RatingButtonListener by the RatingBlock. The button is looked up again on
    // each call rather than cached.
    override fun enableConfirmButton() { view.findViewById<PUIButtonSecondary>(R.id.rate_ride_give_note).setIsDisableButClickable(false) }

    override fun disableConfirmButton() { view.findViewById<PUIButtonSecondary>(R.id.rate_ride_give_note).setIsDisableButClickable(true) }

    init
    {
        // attachToRoot is false so that the view can be added by hand after removeAllViews, which
        // leaves the card as the group's only child.
        view = LayoutInflater.from(context).inflate(R.layout.layout_ralbetia_generic_rating_block, group, false)
        group.removeAllViews()
        group.addView(view)

        // Reports the screen as soon as the card is built, with the caller's origin under the
        // "From" key.
        Analytics.userProfile?.dispatchEvent(screenName, 2, hashMapOf("From" to fromAnalytics))

        val container: ViewGroup = view.findViewById<LinearLayout>(R.id.block_booking_thumbnail)
        val tripView = LayoutInflater.from(context).inflate(R.layout.layout_booking_thumbnail, container, false)
        container.removeAllViews()
        container.addView(tripView)

        var pickupDate = bookingToRate.proposedPickupDate

        // The day and time are formatted once and reused for both date labels below.
        val pickupDay = DateFormatter.formatDate(pickupDate, 2)
        val pickupTime = DateFormatter.formatTime(pickupDate)
        // The text and the size set here are replaced further down by the past-ride label at 14sp.
        tripView.findViewById<TextView>(R.id.tv_date_booking).text = StringFormatter.format(context.getString(R.string.LABEL_DATE_AT_TIME), pickupDay, pickupTime)
        tripView.findViewById<TextView>(R.id.tv_date_booking).typeface = Typeface.DEFAULT_BOLD
        tripView.findViewById<TextView>(R.id.tv_date_booking).setTextColor(ContextCompat.getColor(tripView.context, R.color.pui_color_content_contentTertiary))
        tripView.findViewById<TextView>(R.id.tv_date_booking).textSize = 17f

        var pickup = bookingToRate.pickupNode
        tripView.findViewById<PUIViewNodeName>(R.id.trip_card_from).setNameText(pickup.name)
        // getDrawable may return null, so a missing icon makes the !! throw here.
        tripView.findViewById<PUIViewNodeName>(R.id.trip_card_from).setIconImage(ContextCompat.getDrawable(tripView.context, R.drawable.ic_small_pickup_dropoff_icon)!!)

        var dropoff= bookingToRate.dropoffNode
        tripView.findViewById<PUIViewNodeName>(R.id.trip_card_to).setNameText(dropoff.name)
        tripView.findViewById<PUIViewNodeName>(R.id.trip_card_to).setIconImage(ContextCompat.getDrawable(tripView.context, R.drawable.ic_small_pickup_dropoff_icon_purple)!!)


        // This second assignment is the text that stays on the date label.
        tripView.findViewById<TextView>(R.id.tv_date_booking).text = StringFormatter.format(context.getString(R.string.LABEL_PAST_RIDE_DATE), pickupDay, pickupTime)
        tripView.findViewById<TextView>(R.id.tv_date_booking).setBoldAllCaps()
        tripView.findViewById<TextView>(R.id.tv_date_booking).textSize = 14f

        // Created after the layout exists, with this card as its RatingButtonListener, so it can
        // switch the confirm button's state.
        ratePastRideView = RatingBlock(context, this, view.findViewById<LinearLayout>(R.id.ratebox) as ViewGroup)

        view.findViewById<PUIButtonSecondaryOutlined>(R.id.rate_ride_skip_rate).text = context.getString(R.string.ralbetia_home_rate_this_ride_skip)
        // Variant 0 makes this button skip the rating.
        view.findViewById<PUIButtonSecondaryOutlined>(R.id.rate_ride_skip_rate).setOnClickListener(RatePastRideClickListener(this, 0))

        view.findViewById<PUIButtonSecondary>(R.id.rate_ride_give_note).text = context.getString(R.string.ralbetia_rate_this_ride_validate)
        // Variant 1 makes this button submit the rating.
        view.findViewById<PUIButtonSecondary>(R.id.rate_ride_give_note).setOnClickListener(RatePastRideClickListener(this, 1))
    }

    // Called by the click listener after a skip.
    fun removeView() { view.makeGone() }
}
