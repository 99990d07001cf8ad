/*
 * Builds the rating form inside a parent view and posts the entered ratings for a past reservation
 * to the server. The constructor inflates the form, lists one rating row per enabled category and
 * tells the listener to disable its confirm button. serviceRating and driverRating hold the chosen
 * values, which submitRating checks before it sends them with the comment.
 */
package app.ride.rating

import app.ride.ratingFlags
import io.ralbetia.padamvx.R
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import api.response.ResponseHandler
import app.account3.Analytics
import app.booking.ApiClient
import app.booking.ErrorResponseHandler
import app.booking.HttpMethod
import app.core4.TerritoryManager
import app.resources.AppUtils
import app.ui.adapter.MultiTypeAdapter
import io.ralbetia.padamvx.utils.CustomLayoutManager.NoScrollLinearLayoutManager
import rateitem.RateListener
import commentbox.LayoutHelper

class RatingBlock(val context: Context, val listener: RatingButtonListener, parentView: ViewGroup) : RateListener {

    /**
     * Null until a value is chosen; submitRating treats null and 0f alike as not rated.
     */
    var serviceRating: Float? = null
    var driverRating: Float? = null
    /**
     * Both flags are read once, when the block is built, so a later config change does not affect
     * an existing block.
     */
    val rideRateEnabled = TerritoryManager.config.ratingFlags.rideRate.isEnabled()
    val driverRateEnabled = TerritoryManager.config.ratingFlags.driverRate.isEnabled()

    init {
        // With attachToRoot true, inflate returns parentView itself, so the lookups below search
        // the whole parent.
        val ratingListView: View = LayoutInflater.from(context).inflate(R.layout.include_rating_block, parentView, true)
        // The keys match the request parameter names, and LinkedHashMap keeps insertion order, so
        // the driver entry comes before the service entry.
        val ratingList: LinkedHashMap<String, String> = LinkedHashMap()

        if (driverRateEnabled) {
            ratingList["driver_rating"] = context.getString(R.string.LABEL_RATE_DRIVER)
        }
        if (rideRateEnabled) {
            ratingList["service_rating"] = context.getString(R.string.LABEL_RATE_RIDE)
        }
        ratingListView.findViewById<RecyclerView>(R.id.rating_list_view).layoutManager = NoScrollLinearLayoutManager(1)
        ratingListView.findViewById<RecyclerView>(R.id.rating_list_view).adapter = MultiTypeAdapter(context, this, ratingList)
        // The confirm button starts disabled until the listener enables it.
        listener.disableConfirmButton()

        LayoutHelper(context, ratingListView.findViewById<LinearLayout>(R.id.layout_comment) as ViewGroup)
    }

    fun submitRating(reservationId: Int,
                     serviceRating: Float?,
                     driverRating: Float?,
                     comment: String,
                     onSucceeded: (message: String?, success: Boolean?) -> Unit) {
        val ctx = context
        val originalResId = reservationId
        val driverResId = driverRating?.toInt()
        val serviceResId = serviceRating?.toInt()

        // ctx must be an Activity, or this cast throws ClassCastException.
        AppUtils.hideKeyboard(ctx as Activity)

        // The check reads the fields, not the parameters. For example, with only ride rating
        // enabled, serviceRating 0f and driverRating null, the first part is true, so the toast
        // appears and no request is sent.
        if ((this.serviceRating == null || this.serviceRating == 0f) && rideRateEnabled
                || (this.driverRating == null || this.driverRating == 0f) && driverRateEnabled) {
            AppUtils.showToastWithDuration(0, ctx, ctx.getString(R.string.FLOW_HELPER_MISSING_RATE))
        } else {
            val loadingDialog = AppUtils.showLoadingDialog(context)
            val apiClient: ApiClient = Analytics.getApi()

            val params = HashMap<String, Any?>()
            params["reservation_id"] = originalResId.toString()
            // Ratings are truncated to whole numbers, so 4.7f becomes "4". A null rating is left
            // out of the request, while the comment is always sent, even when it is empty.
            if (driverResId != null) {
                params["driver_rating"] = driverResId.toString()
            }
            if (serviceResId != null) {
                params["service_rating"] = serviceResId.toString()
            }
            params["comment"] = comment

            apiClient.request(HttpMethod.POST, "rate-past-reservation", null, params, false,
                    callback = ResponseHandler({ message, success ->
                        loadingDialog.dismiss()
                        AppUtils.showToastWithDuration(0, ctx, message as String)
                        // onSucceeded runs whenever this handler fires, whatever success holds. On
                        // error, only the dialog is shown and onSucceeded is not called.
                        onSucceeded.invoke(message, success as Boolean?)
                    }, 9), handler = ErrorResponseHandler({ message, _ ->
                loadingDialog.dismiss()
                AppUtils.showErrorDialog(context, message, null, context.getString(R.string.ACTION_OK))
            }, 0)
            )
        }
    }

}
