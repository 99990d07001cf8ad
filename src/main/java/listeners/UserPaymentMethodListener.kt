package listeners

import app.model.PaymentSource

/** A screen that lists the user's saved payment methods and can add, refresh and remove them. */
interface UserPaymentMethodListener {
    fun onAddClicked()

    fun onRefresh()

    fun confirmRemoveUserPaymentMethod(userPaymentMethod: PaymentSource)

    fun removeUserPaymentMethod(card: PaymentSource)
}
