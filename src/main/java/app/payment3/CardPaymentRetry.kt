/*
 * Callback that ignores its argument and adds a SEPA debit for the position from the form's
 * payload, which must be IbanFormData; IbanPaymentMethod runs it after a new IBAN is confirmed for
 * saving.
 */
package app.payment3

import app.functions.BinaryAction
import app.functions.Callback
import app.model.IbanFormData
import app.payment.widget.PaymentWidget
import app.payment.StripePaymentHandler as StripePaymentProvider

class CardPaymentRetry(
    val provider: StripePaymentProvider,
    val position: Int,
    val cardForm: PaymentWidget,
    val onSuccess: Callback,
    val onFailure: BinaryAction
) : Callback {
    override fun invoke(id: Any?) {
        provider.addSepaDebit(
            position,
            cardForm.payload as IbanFormData,
            onSuccess,
            onFailure
        )
    }
}
