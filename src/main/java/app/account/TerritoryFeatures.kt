package app.account

/** A territory's feature switches as the drawer menu reads them. */
class TerritoryFeatures(@JvmField val wallet: BaseConfig = BaseConfig())

/** The invoice (payment info) button follows the payment switch. */
val TerritoryFeatures.paymentInfoEnabled: Boolean get() = wallet.isEnabled()
