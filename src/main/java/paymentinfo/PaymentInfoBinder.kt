package paymentinfo

/** The payment information line of the checkout (the same block as the wallet screens'). */
typealias PaymentInfoBinder = info.PaymentInfoBlock
