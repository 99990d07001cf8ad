package callbacks

import androidx.fragment.app.Fragment
import app.home.ui.HomeFragment
import app.profile.BusProfile

/**
 * Action run when an error or selection dialog closes; kind selects the role. 0: the search form's
 * error was closed, so the home screen steps back; 4: the sign-up screen's error was closed, so its
 * activity finishes; 5: the ride screen's sheet picker was closed, so the ride details sheet is
 * brought back; any other kind does nothing.
 */
class DialogCallback(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Any?, (Any?) -> Any? {
    override fun invoke(): Any? = invoke(null)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> ((captured as BusProfile).searchHost as HomeFragment).navigateBack()
            4 -> (captured as Fragment).activity?.finish()
            5 -> (captured as app.ride.RideDetailsPresenter).collapseBottomSheet()
        }
        return Unit
    }
}
