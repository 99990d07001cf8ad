/*
 * Builds an authentication config from a JSON object and packs it into a Parcel. Fields are read
 * in a fixed order (enabled, client_id, token, api_url). A read that fails is recorded by key in
 * errors rather than thrown.
 */
package app.account

import android.os.Parcel
import org.json.JSONException
import org.json.JSONObject

class AuthConfig : BaseConfig {
    companion object {
        @JvmField val CREATOR = AuthConfigCreator()
    }

    var enabled = false
    var clientId : String = ""
    var token : String = ""
    var apiUrl : String = ""

    constructor()

    constructor(json: JSONObject) : this() {
        try {
            this.json = json
            // Each missing value stops parsing, leaving the remaining fields at their defaults
            val parsedEnabled: Boolean? = try {
                if (!json.isNull("enabled")) json.getBoolean("enabled") else null
            } catch (e: JSONException) {
                errors.put("enabled", e.toString())
                null
            }
            // For example, {"enabled": true, "token": "t"} sets enabled and then stops at the
            // missing client_id, so token stays empty even though it is present.
            enabled = parsedEnabled ?: return
            val parsedClientId: String? = try {
                if (!json.isNull("client_id")) json.getString("client_id") else null
            } catch (e: JSONException) {
                errors.put("client_id", e.toString())
                null
            }
            clientId = parsedClientId ?: return
            val parsedToken: String? = try {
                if (!json.isNull("token")) json.getString("token") else null
            } catch (e: JSONException) {
                errors.put("token", e.toString())
                null
            }
            token = parsedToken ?: return
            var parsedApiUrl: String? = null
            try {
                if (!json.isNull("api_url")) {
                    parsedApiUrl = json.getString("api_url")
                }
            } catch (e: JSONException) {
                errors.put("api_url", e.toString())
            }
            // A failed read of api_url is recorded in errors and leaves apiUrl empty.
            apiUrl = parsedApiUrl ?: return
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes four strings in this order: the JSON text, clientId, token, apiUrl. The reading side
     * must take them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeString(clientId)
        parcel.writeString(token)
        parcel.writeString(apiUrl)
    }
}
