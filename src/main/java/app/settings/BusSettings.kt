/*
 * Builds a bus-access configuration from a JSON object and writes it to a Parcel. The seat limit
 * is read only after the enabled flag parses, and a key that fails to parse is logged to the
 * BaseConfig error map while its field keeps its default.
 */
package app.settings

import app.account.BaseConfig
import android.os.Parcel
import org.json.JSONException
import org.json.JSONObject

class BusSettings: BaseConfig {

    constructor()

    /**
     * Stays -1 when the limit is absent, null or unparsable, or when "enabled" is missing, e.g.
     * {"max_access_seats_in_bus": 4} on its own.
     */
    var maxAccessSeats:Int = -1
    var enabled = false

    override fun isEnabled():Boolean {
        return enabled
    }
    constructor(json:JSONObject?)  {
        if (json != null) {
            try {
                // Must be stored before the isNull checks below, which go through getJson();
                // otherwise they would test the empty default object and read nothing.
                this.myJson = json

                var enabledValue: Boolean? = null
                try {
                    if (!getJson().isNull("enabled")) {
                        enabledValue = json.getBoolean("enabled")
                    }
                } catch (e: JSONException) {
                    getErrors().put("enabled", e.toString())
                }

                // the seat limit is only read once the enabled flag is present
                if (enabledValue != null) {
                    enabled = enabledValue

                    var seatsValue: Int? = null
                    try {
                        if (!getJson().isNull("max_access_seats_in_bus")) {
                            seatsValue = json.getInt("max_access_seats_in_bus")
                        }
                    } catch (e: JSONException) {
                        getErrors().put("max_access_seats_in_bus", e.toString())
                    }
                    if (seatsValue != null) {
                        maxAccessSeats = seatsValue
                    }
                }

            } catch (e:JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun getJson(): JSONObject {
        return myJson
    }
    private var myJson:JSONObject = JSONObject()
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is raw JSON, enabled as one byte (1 or 0), then the seat limit; a reader has to take
     * them back in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(getJson().toString())
        out.writeByte(if(enabled) 1 else 0)
        out.writeInt(maxAccessSeats)
    }

    companion object  {
        @JvmField
        public val CREATOR = BusSettingsCreator()
    }
}
