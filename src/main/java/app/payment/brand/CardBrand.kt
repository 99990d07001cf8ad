package app.payment.brand

import io.ralbetia.padamvx.R

/** Card brands by the brand code the payment sources carry, each with its list icon. */
enum class CardBrand(val code: String, val iconRes: Int) {
    VISA("visa", R.drawable.ic_logo_cbmc_32),
    MASTERCARD("mastercard", R.drawable.ic_logo_cbmc_32),
    CB("cartes_bancaires", R.drawable.ic_logo_cbmc_32),
    AMEX("amex", R.drawable.ic_credit_card_32),
    DISCOVER("discover", R.drawable.ic_credit_card_32),
    DINERS("diners", R.drawable.ic_credit_card_32),
    JCB("jcb", R.drawable.ic_credit_card_32),
    UNIONPAY("unionpay", R.drawable.ic_credit_card_32),
    UNKNOWN("unknown", R.drawable.ic_credit_card_32)
}
