package app.home.ui

import app.enums.EnumUtils
import app.model.Booking
import app.runtime.BaseDialog
import app.screen.Destinations

class DialogDismissAction(
    val dialog: BaseDialog,
    val model: Booking,
    val fragment: HomeFragment,
    val params: HashMap<String, Any?>
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        // Only a positive fare leads to velbeBex; zero or negative goes to freeRide.
        if (model.price > 0.0) {
            EnumUtils.navigate(fragment, Destinations.velbeBex, params)
        } else {
            EnumUtils.navigate(fragment, Destinations.freeRide, params)
        }
    }
}
