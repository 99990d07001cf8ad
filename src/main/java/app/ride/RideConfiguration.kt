package app.ride

import app.core4.TerritoryManager
import app.model.TerritoryFeatures

/**
 * The current territory's ride settings under the names the ride screens read
 * (configuration.features..., configuration.booking.modification.disabled); each read follows
 * the territory selected at that moment.
 */
class RideConfiguration {
    val features: TerritoryFeatures get() = TerritoryManager.currentTerritory.settings
    val ratingFlags: TerritoryFeatures get() = features
    val booking: RideConfiguration get() = this
    val modification: RideConfiguration get() = this
    val disabled: Boolean get() = features.modificationDisabled
}

/** The current territory's switches, read through TerritoryManager.config by the ride screens. */
val app.account.Profile.features: TerritoryFeatures get() = TerritoryManager.currentTerritory.settings
val app.account.Profile.ratingFlags: TerritoryFeatures get() = features

/** A territory's payment rules as the wallet screen reads them (territory.config.credits / .payment). */
class TerritoryConfig(private val territory: app.account.Territory) {
    /** Credits ("credits" in the territory's payment object), off when absent. */
    val credits: app.account.BaseConfig get() = app.account.BaseConfig(territory.payment.json.optJSONObject("credits"))
    val payment: PaymentRules get() = PaymentRules(territory.payment)
}

/** Whether payment is on, which methods are allowed, and the card and SEPA method names. */
class PaymentRules(private val flags: app.account.FeatureFlags) {
    val enabled: Boolean get() = flags.enabled
    val allowedMethods: ArrayList<String> get() = flags.paymentConfig.paymentMethods
    val cardMethod: String get() = flags.paymentConfig.cardType
    val sepaMethod: String get() = flags.paymentConfig.sepaDebitType
}

val app.account.Territory.config: TerritoryConfig get() = TerritoryConfig(this)
