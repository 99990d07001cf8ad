package handlers

import androidx.fragment.app.Fragment
import app.paymentmethods.PaymentMethodListener
import app.screen.Destinations
import routing.navigate

/** Opens the manage or add screen of the cards (kind 0) or of the SEPA mandates (kind 1). */
class PaymentMethodClickHandler(val fragment: Fragment, val kind: Int) : PaymentMethodListener {
    override fun onManageClicked() {
        navigate(fragment, if (kind == 0) Destinations.manageCreditCard else Destinations.manageSepa, null)
    }

    override fun onAddClicked() {
        navigate(fragment, if (kind == 0) Destinations.addCreditCard else Destinations.addSepa, null)
    }
}
