package restriction

import app.cache.bridge.TimeRestriction
import java.util.Date

/** Told when the user picks or changes the pickup or drop-off time restriction of a search. */
interface RestrictionListener {
    fun onPickupRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date)

    fun onDropoffRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date)

    fun onRestrictionChanged(timeRestrictionType: TimeRestriction, date: Date)

    fun onRestrictionSelected(timeRestrictionType: TimeRestriction, date: Date)
}
