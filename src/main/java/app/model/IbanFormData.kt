package app.model

/** What the IBAN form holds: the account's IBAN and its holder's name. */
class IbanFormData {
    @JvmField
    var iban: String = ""

    @JvmField
    var holderName: String = ""

    /** The holder's name, as the payment calls read it. */
    var name: String
        get() = holderName
        set(value) {
            holderName = value
        }
}
