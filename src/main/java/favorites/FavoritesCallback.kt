package favorites

import app.resources.AppUtils
import app.runtime.BaseDialog
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.userinfo.account.editfavorites.EditUserFavoritesActivity

/**
 * Ends the favourites request. Kind 0 (success, favourites then message) closes the screen; kind 1
 * (error, message then code) shows the message. The loading dialog is dismissed first either way.
 */
class FavoritesCallback(val dialog: BaseDialog, val activity: EditUserFavoritesActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        dialog.dismiss()
        when (kind) {
            0 -> activity.finish()
            else -> AppUtils.showErrorDialog(activity, p1 as String, null, activity.getString(R.string.ACTION_OK), null, null)
        }
    }
}
