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
