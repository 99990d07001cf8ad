/*
 * Holds a service's enabled flag and fixed-lines service URL, parsed from JSON and written to a
 * Parcel. Parsing reads enabled first and returns at the first null, absent or unreadable value,
 * storing read failures in errors under the JSON key. The URL is therefore taken only when enabled
 * is present and valid.
 */
package app.account

import android.os.Parcel

import org.json.JSONException
import org.json.JSONObject

class ServiceSettings() : BaseConfig() {


    /**
     * Stays empty unless both enabled and fixed_lines_service_url parse.
     */
    var fixedLinesServiceUrl: String = ""

    constructor(jsonObject: JSONObject?) : this() {
        jsonObject?.let {
            try {
                json = it
                // Parsing stops at the first field that is missing or invalid.
                val enabledValue: Boolean? = try {
                    if (!json.isNull("enabled")) it.getBoolean("enabled") else null
                } catch (e: JSONException) {
                    errors.put("enabled", e.toString())
                    null
                }
                if (enabledValue == null) return@let
                enabled = enabledValue

                val serviceUrlValue: String? = try {
                    if (!json.isNull("fixed_lines_service_url")) it.getString("fixed_lines_service_url") else null
                } catch (e: JSONException) {
                    errors.put("fixed_lines_service_url", e.toString())
                    null
                }
                if (serviceUrlValue == null) return@let
                fixedLinesServiceUrl = serviceUrlValue

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A reader must follow this layout: JSON text, then the enabled byte, then the URL.
        parcel.writeString(json.toString())
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeString(fixedLinesServiceUrl)
    }

    companion object {
        @JvmField
        val CREATOR: ServiceSettingsCreator = ServiceSettingsCreator()
    }
}
