/*
 * Builds an onboarding config from JSON: an enabled flag, an optional info URL, and a list of
 * onboard payment modes that parseItems turns into Item objects. A failure on a single key is
 * stored in errors under that key, and the following keys are still read. The parceled form
 * carries the JSON text, id, enabled and infoUrl. isNotEmpty and names read only from the parsed
 * payment mode list.
 */
package app.account

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OnboardingConfig : BaseConfig {
    companion object {
        @JvmField val CREATOR = InfoCreator()

        @JvmStatic
        fun parseItems(arr: JSONArray?): ArrayList<Item>? {
            arr?.let { jsonArray ->
                val list = ArrayList<Item>()
                val count = jsonArray.length()
                for (i in 0 until count) {
                    val item = jsonArray[i] as JSONObject
                    val paymentMode = Item()
                    try {
                        paymentMode.data = item
                        val title: String? = try {
                            if (!item.isNull("name")) item.getString("name") else null
                        } catch (e: JSONException) {
                            // A failed read is recorded in the item's own errors, not in the
                            // config's.
                            paymentMode.errors.put("name", e.toString())
                            null
                        }
                        // Missing values keep the item's defaults
                        paymentMode.title = title ?: paymentMode.title
                        val subtitle: String? = try {
                            if (!item.isNull("displayed_name")) item.getString("displayed_name") else null
                        } catch (e: JSONException) {
                            paymentMode.errors.put("displayed_name", e.toString())
                            null
                        }
                        paymentMode.subtitle = subtitle ?: paymentMode.subtitle
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    list.add(paymentMode)
                }
                return if (list.isEmpty()) {
                    null
                } else {
                    list
                }
            }
            return null
        }
    }

    @JvmField var infoUrl: String? = null
    var paymentModes: ArrayList<Item>? = null

    constructor()

    constructor(json: JSONObject?) : this() {
        if (json != null) {
            try {
                this.json = json
                val parsedEnabled: Boolean? = try {
                    if (!json.isNull("enabled")) json.getBoolean("enabled") else null
                } catch (e: JSONException) {
                    errors.put("enabled", e.toString())
                    null
                }
                // Without "enabled" the rest of the config is not read
                val enabled = parsedEnabled
                    ?:return
                this.enabled = enabled
                // Unlike enabled, a missing or failed info_url only leaves infoUrl null, and
                // parsing goes on.
                infoUrl = try {
                    if (!json.isNull("info_url")) json.getString("info_url") else null
                } catch (e: JSONException) {
                    errors.put("info_url", e.toString())
                    null
                }
                var modes: JSONArray? = null
                try {
                    if (!json.isNull("onboard_payment_modes")) {
                        modes = json.getJSONArray("onboard_payment_modes")
                    }
                } catch (e: JSONException) {
                    // On failure, modes stays null, so parseItems returns null and paymentModes
                    // ends up null.
                    errors.put("onboard_payment_modes", e.toString())
                }
                paymentModes = parseItems(modes)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the value set by the JSON constructor. When the JSON is null or lacks enabled, it is
     * whatever BaseConfig already holds.
     */
    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reading side must take these in the same order: the JSON string, id, enabled as a
     * byte (1 or 0), then infoUrl.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeByte(if (enabled) 1.toByte() else 0.toByte())
        parcel.writeString(infoUrl)
    }

    /** True when at least one onboard payment mode is offered. */
    fun isNotEmpty(): Boolean = paymentModes?.isNotEmpty() == true

    /** The titles of the onboard payment modes, or null when none are listed. */
    val names: ArrayList<String>?
        get() = paymentModes?.mapTo(ArrayList()) { it.title }
}
