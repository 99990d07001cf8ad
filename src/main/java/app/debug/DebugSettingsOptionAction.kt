/*
 * Handles a tap on one of two debug-settings ride-type buttons, with kind choosing the branch.
 * Each branch writes the activity's freeRideEnabled flag, marks the tapped view selected and
 * deselects the other button, which it fetches through getCachedView. It then calls
 * updateTypeSelection and shows the restart dialog.
 */
package app.debug

import android.view.View
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSelectable
import io.ralbetia.padamvx.R
import io.ralbetia.padamvx.debug_settings.DebugSettingsActivity

// Kind 0 picks the "false" option and clears the "true" one; any other kind does the opposite.
class DebugSettingsOptionAction(
    val activity: DebugSettingsActivity,
    val view: View,
    val kind: Int
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                activity.freeRideEnabled = false
                view.isSelected = true
                (activity.getCachedView(R.id.btn_pay_ride) as PUITextviewSelectable).isSelected = false
                // This runs only after the flag and both selection states have been written.
                activity.updateTypeSelection()
                DebugSettingsActivity.showRestartDialog(activity)
            }
            else -> {
                activity.freeRideEnabled = true
                view.isSelected = true
                (activity.getCachedView(R.id.btn_free_ride) as PUITextviewSelectable).isSelected = false
                activity.updateTypeSelection()
                DebugSettingsActivity.showRestartDialog(activity)
            }
        }
    }
}
