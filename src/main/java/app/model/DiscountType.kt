package app.model

import app.base.AppStateType

/** How a promo or sponsor code reduces a price; travels as its name. */
enum class DiscountType(override val value: String) : AppStateType {
    PERCENTAGE("PERCENTAGE"),
    AMOUNT("AMOUNT")
}
