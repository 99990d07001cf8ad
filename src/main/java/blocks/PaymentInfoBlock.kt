package blocks

/** The payment information block (the same block the wallet's add screens show). */
typealias PaymentInfoBlock = info.PaymentInfoBlock
