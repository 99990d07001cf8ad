/*
 * Reacts to a click according to the index fixed at construction, first taking the host from
 * toolbar.first and casting it to BaseDrawerActivity. Each branch logs the click with
 * AnalyticsTracker only while Analytics.userProfile is non-null, and then acts. The two sheet
 * branches build a SignInDialog, show it and force its bottom sheet open. The account branch
 * closes popups, retitles the activity and swaps its screen.
 */
package app.auth.sheet

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.account3.Analytics
import app.core.AppUtils
import app.screen.BaseDrawerActivity
import app.screen.Destinations
import ui.signin.SignInDialog
import app.core2.AppHelper as AuthToolbar
import app.tracking.AnalyticsTracker
import app.util.getTagString as analyticsLabel
import app.views.ViewUtils
import io.ralbetia.padamvx.R

/** Click handling for the sign-up (0), account (1) and sign-in (other) buttons. */
class AuthButtonClickListener(
    private val toolbar: AuthToolbar,
    private val index: Int,
) : View.OnClickListener {

    /**
     * Every branch requires the toolbar host to be a BaseDrawerActivity, or the cast throws.
     */
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val activity = toolbar.first as BaseDrawerActivity
                val tracker = Analytics.userProfile
                if (tracker != null) {
                    val string = activity.getString(R.string.SIGN_UP)
                    AnalyticsTracker.trackClickSimple(tracker, activity.screenId, string)
                }
                val dialog = SignInDialog(activity, activity, false, 12).dialog
                dialog.show()
                // design_bottom_sheet is the id of the Material bottom sheet's container; if the
                // dialog has no such view, the cast throws.
                val layout = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at
                // its peek height.
                BottomSheetBehavior.from(layout).state = 3
            }
            1 -> {
                val host = toolbar.first
                // Unlike the sheet branches, this branch takes its logged label from the clicked
                // view's tag, not from a string resource.
                val label = analyticsLabel(v)
                val activity = host as BaseDrawerActivity
                val tracker = Analytics.userProfile
                if (tracker != null) {
                    AnalyticsTracker.trackClickSimple(tracker, activity.screenId, label)
                }
                activity.dismissPopupWindows()
                val screen = Destinations.account
                activity.setTitle(AppUtils.getTitle(activity, screen.name))
                ViewUtils.changeScreen(activity, screen, null)
                activity.selectMenuItem(-1)
            }
            else -> {
                val activity = toolbar.first as BaseDrawerActivity
                val tracker = Analytics.userProfile
                if (tracker != null) {
                    val string = activity.getString(R.string.SIGN_IN)
                    AnalyticsTracker.trackClickSimple(tracker, activity.screenId, string)
                }
                val dialog = SignInDialog(activity, activity, true, 4).dialog
                dialog.show()
                val layout = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                BottomSheetBehavior.from(layout).state = 3
            }
        }
    }
}
