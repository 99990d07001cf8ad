package app.optin

import android.view.View
import api.response.MultiLambda
import app.account3.Analytics
import app.booking.ErrorRouter
import app.booking.HttpMethod
import app.core4.TerritoryManager
import app.resources.AppUtils
import io.ralbetia.padamvx.userinfo.account.managedata.ManageUserDataActivity

/**
 * Clicks of the manage-data screen. Kind 0 opens the data protection policy page; kind 1 saves the
 * marketing opt-in chosen in the form (update-user-profile) and closes the screen once saved, an
 * error being shown in a dialog.
 */
class OptInClickListener(private val activity: ManageUserDataActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> AppUtils.openLink(activity, TerritoryManager.config.links.privacyLink)
            else -> {
                val dialog = AppUtils.showLoadingDialog(activity)
                @Suppress("UNCHECKED_CAST")
                Analytics.getApi().request(
                    HttpMethod.POST,
                    "update-user-profile",
                    null,
                    hashMapOf<String, Any?>("opt_in_market" to activity.mUserOptInMarketForm.marketOptIn),
                    false,
                    callback = {
                        dialog.dismiss()
                        activity.finish()
                    },
                    handler = ErrorRouter(MultiLambda(dialog, 22, activity) as (String, Int) -> Unit, 7)
                )
            }
        }
    }
}
