/*
 * Handles the two buttons of a PastRideRatingCard. Both paths first log the click and a screen
 * appear event. The skip path then records the booking as already shown and closes the card, and
 * the submit path sends the RatingBlock's ratings and the typed comment.
 */
package listener

import android.app.Activity
import android.view.View
import api.response.DispatchLambda
import app.account3.Analytics
import app.core.localData
import app.resources.AppUtils.Companion as KeyboardUtils
import app.tracking.AnalyticsNames
import app.util.getTagString
import com.google.android.material.textfield.TextInputEditText
import io.ralbetia.padamvx.App
import io.ralbetia.padamvx.R
import org.json.JSONArray

// variant 0 skips the rating, any other value submits it
class RatePastRideClickListener(val card: PastRideRatingCard, val variant: Int) : android.view.View.OnClickListener
{
    override fun onClick(view: android.view.View)
    {
        when(variant)
        {
            0 ->
            {
                Analytics.userProfile?.trackClickEvent(card.screenName, view.getTagString(), 3, card.fromAnalytics)
                Analytics.userProfile?.trackAppearEvent(AnalyticsNames.screenEventKey(6))

                val appContext = App.appContext
                val localData = appContext.localData()
                val bookingId = card.bookingToRate.id
                // The stored list of shown ids is read, this booking's id is added, and the whole
                // list is written back as a JSON array under shown_ride_to_rate, so earlier ids
                // are kept.
                val shownRides = localData.getShownRidesToRate()
                val shownRidesJson = JSONArray()
                shownRides.add(bookingId)
                shownRides.forEach {  shownRidesJson.put(it) }

                localData.preferences.edit().putString("shown_ride_to_rate", shownRidesJson.toString()).apply()

                // The listener is told first. Hiding the keyboard needs the card's context to be
                // an Activity, or the cast throws.
                card.listener.onStop2()
                KeyboardUtils.hideKeyboard(card.context as Activity)
                card.removeView()
            }
            else ->
            {
                Analytics.userProfile?.trackClickEvent(card.screenName, view.getTagString(), 3, card.fromAnalytics)
                Analytics.userProfile?.trackAppearEvent(AnalyticsNames.screenEventKey(6))

                val rating = card.ratePastRideView

                // The card is not hidden on this path; the result of the submission goes to the
                // DispatchLambda built with the card.
                rating.submitRating(card.bookingToRate.id, rating.serviceRating, rating.driverRating, card.view.findViewById<TextInputEditText>(R.id.rate_ride_comment).text.toString(), DispatchLambda(15, card) as (String?, Boolean?) -> Unit)
            }
        }

    }
}
