package app.payment.cards

import app.model.PaymentSource

/** Receives the actions taken on one payment source row. */
interface CardListener {
    fun onDeletedSource(source: PaymentSource)
    fun onDefaultSourceChecked(source: PaymentSource)
}
