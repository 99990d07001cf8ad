package ride

import org.json.JSONObject

/** The driver's current service state that comes with the profile (absent when off duty). */
class DriverStatus(@JvmField val json: JSONObject) {
    @JvmField val status: String = json.optString("status")
}
