package app.credits

/** The payment parameters of a credit purchase. */
typealias Credit2 = app.payment.PaymentParams
