package app.callback

/** Gets the card form's number, expiry month, expiry year and security code when the user submits. */
typealias CardPaymentFunction = (String, String, String, String) -> Unit
