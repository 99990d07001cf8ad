package app.model

import org.json.JSONObject

/** A territory's feature switches (its "features" object); a switch that is absent is off. */
class TerritoryFeatures(@JvmField val json: JSONObject) {
    /** Searches that find no ride are run again with the failure, to offer flexible times. */
    val flexibleDispatch: Boolean
        get() = json.optBoolean("flexible_dispatch", false)

    /** Fixed-line trips are searched beside on-demand rides ("fixed_lines_search"). */
    val search: Switch
        get() = Switch(json.optBoolean("fixed_lines_search", false))

    /** One on/off switch. */
    class Switch(@JvmField val enabled: Boolean)
}
