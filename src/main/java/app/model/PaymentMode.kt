package app.model

import app.base.AppStateType

/** How a booking is paid; travels as its JSON value. */
enum class PaymentMode(override val value: String) : AppStateType {
    ZERO("zero"),
    ONBOARD("onboard"),
    CREDIT_CARD("credit_card"),
    SEPA("sepa_debit"),
    CREDITS("credits"),
    KLARNA("klarna"),
    PAY_PAL("paypal");

    fun jsonValue(): String = value
}
