package ride

import org.json.JSONObject

/** The signed-in driver's profile, as the driver-profile request returns it. */
class Driver(@JvmField val json: JSONObject) {
    @JvmField val id: Int = json.optInt("id", -1)
    @JvmField val firstName: String = json.optString("first_name")
    @JvmField val lastName: String = json.optString("last_name")
}
