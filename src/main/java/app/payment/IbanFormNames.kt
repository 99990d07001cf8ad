package app.payment

import app.model.IbanFormData

/** The account holder's name of the IBAN form (holderName), as the SEPA request names it. */
var IbanFormData.name: String
    get() = holderName
    set(value) {
        holderName = value
    }
