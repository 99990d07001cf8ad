package formatting

import app.resources.AppUtils

/** This price string formatted in [currency], as [AppUtils.formatPrice] does. */
fun String.formatPrice(currency: String?): String = AppUtils.formatPrice(this, currency)
