/*
 * Holds booking settings, an enabled flag and a maximum number of bookable dates, built from JSON
 * or from a Parcel and written back to a Parcel. The JSON constructor reads enabled before
 * max_bookable_dates and stops at the first null, absent or unreadable value, recording read
 * failures in errors. The Parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package app.account

import android.os.Parcel

import org.json.JSONException
import org.json.JSONObject

class BookingSettings() : BaseConfig() {


    /**
     * Stays -1 when the JSON has no usable max_bookable_dates, or when parsing already stopped at
     * enabled.
     */
    var maxBookableDates: Int = -1

    constructor(parcel: Parcel) : this() {
        parcel.readString()?.let {
            json = JSONObject(it)
        }
        // Reads the byte that writeToParcel writes as 1 or 0; any nonzero byte means true.
        enabled = parcel.readByte() != 0.toByte()
        maxBookableDates = parcel.readInt()
    }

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

                val maxDatesValue: Int? = try {
                    if (!json.isNull("max_bookable_dates")) it.getInt("max_bookable_dates") else null
                } catch (e: JSONException) {
                    errors.put("max_bookable_dates", e.toString())
                    null
                }
                if (maxDatesValue == null) return@let
                maxBookableDates = maxDatesValue

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        parcel.writeInt(maxBookableDates)
    }

    companion object {
        @JvmField
        val CREATOR: GroupCreator = GroupCreator()
    }
}
