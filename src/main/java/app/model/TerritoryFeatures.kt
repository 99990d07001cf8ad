package app.model

import org.json.JSONObject

/**
 * A territory's feature switches and settings (its "features" object); a switch that is absent
 * is off, a list that is absent is empty.
 */
class TerritoryFeatures(@JvmField val json: JSONObject = JSONObject()) {
    /** Searches that find no ride are run again with the failure, to offer flexible times. */
    @JvmField val flexibleDispatch: Boolean = json.optBoolean("flexible_dispatch", false)

    /** Fixed-line trips are searched beside on-demand rides ("fixed_lines_search"). */
    @JvmField val search = Switch(json.optBoolean("fixed_lines_search", false))

    /** Discount profiles are offered at checkout ("discount_profiles"). */
    @JvmField val discountProfiles = Switch(json.optBoolean("discount_profiles", false))

    /** A promo code may be typed at checkout ("promo_code"). */
    @JvmField val promoCode = Switch(json.optBoolean("promo_code", false))

    /** The outside ticket shop's address ("external_link_url"), empty when there is none. */
    @JvmField val externalLink = Link(json.optString("external_link_url", ""))

    /** The outside ticket providers ("ticket_providers"). */
    @JvmField val ticketProviders: ArrayList<String> = strings("ticket_providers")

    /** The ticket types sold ("ticket_types"). */
    @JvmField val ticketTypes: ArrayList<String> = strings("ticket_types")

    /** Ride screens' switches, each off when its key is absent. */
    @JvmField val rating = Switch(json.optBoolean("rating", false))
    @JvmField val route = Switch(json.optBoolean("route", false))
    @JvmField val rideRate = Switch(json.optBoolean("ride_rate", false))
    @JvmField val driverRate = Switch(json.optBoolean("driver_rate", false))
    @JvmField val changePassenger = Switch(json.optBoolean("change_passenger", false))
    @JvmField val callDriver = Switch(json.optBoolean("call_driver", false))
    @JvmField val thirdPartyContacts = Switch(json.optBoolean("third_party_contacts", false))
    /** The tutorials shown on this territory ("tutorials"). */
    @JvmField val tutorials: ArrayList<String> = strings("tutorials")
    /** Booked rides may not be changed ("booking_modification_disabled"). */
    @JvmField val modificationDisabled: Boolean = json.optBoolean("booking_modification_disabled", false)

    private fun strings(key: String): ArrayList<String> {
        val list = ArrayList<String>()
        val array = json.optJSONArray(key) ?: return list
        for (i in 0 until array.length()) {
            list.add(array.getString(i))
        }
        return list
    }

    /** One on/off switch. */
    class Switch(@JvmField val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    /** An outside address. */
    class Link(@JvmField val url: String)
}
