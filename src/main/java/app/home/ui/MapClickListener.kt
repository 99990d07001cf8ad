/*
 * Handles a click on a home-screen map control by branching on the action code fixed at
 * construction. Code 0 opens the sign-in bottom sheet, code 1 hands off to the fragment's back
 * handling, and any other value fits the map to the selected proposition's route.
 */
package app.home.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.account3.Analytics
import app.model.Invoice
import app.tracking.AnalyticsTracker
import app.util.TextRangeUtil
import app.util.makeGone
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.signin.SignInDialog
import io.ralbetia.padamvx.R

class MapClickListener(
    val fragment: HomeFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Sign-up: track the click, then open the sign-in sheet fully expanded
            0 -> {
                // Tracking is skipped when no tracker is set; the sign-in sheet still opens.
                Analytics.userProfile?.let {
                    val source = fragment.getString(R.string.SIGN_UP)
                    AnalyticsTracker.trackClickSimple(it, fragment.screenName, source)
                }

                // The SignInDialog wrapper is kept in fragment.signUpView so the fragment holds a
                // reference to it; only its inner dialog is shown.
                val dialog = SignInDialog(fragment.requireContext(), fragment, false, 0)
                    .also { fragment.signUpView = it }
                    .dialog
                dialog.show()
                // The cast throws if that view is missing or is not a FrameLayout.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            1 -> fragment.onBackPressed()
            // Hide the back button and fit the map to the route's first and last points
            else -> {
                // The !! throws if the fragment has no view or lacks this id.
                val imageViewMapBack: ImageView = fragment.view?.findViewById(R.id.imageView_map_back)!!
                makeGone(imageViewMapBack)

                // A detail that is not an Invoice casts to null, so the button hides but the map
                // stays unchanged.
                val invoice = Analytics.session().getSelectedProposition().detail as? Invoice
                invoice?.let {
                    val pAroute = LatLng(
                        it.firstItemBillingAddress.position.latitude,
                        it.firstItemBillingAddress.position.longitude
                    )
                    val pCroute = LatLng(
                        it.lastItemBillingAddress.position.latitude,
                        it.lastItemBillingAddress.position.longitude
                    )
                    val mapDelegate = fragment.mapDelegate
                    TextRangeUtil.fitToBounds(mapDelegate, arrayOf(pAroute, pCroute))
                }
            }
        }
    }
}
