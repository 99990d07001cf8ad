/*
 * Wraps a ride-options JSON object, turning its three optional nested objects into Link values and
 * recording any per-field parse failure in errors instead of throwing. The JSON constructor fills
 * the fields; writeToParcel flattens the raw JSON, id and links into a Parcel in a fixed order.
 */
package app.account

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

class RideOptions() : JsonParcelable {

    @JvmField var rateDriver = Link()
    @JvmField var rateRide = Link()
    @JvmField var voteForBusLines = Link()
    /**
     * Read-only aliases that return whatever rateRide and rateDriver hold at call time, so a later
     * reassignment is visible through them.
     */
    val rideRate: Link get() = rateRide
    val driverRate: Link get() = rateDriver

    /**
     * Not read from the JSON, so it stays -1 unless assigned directly.
     */
    @JvmField var id = -1
    override fun getId() = id

    @JvmField var json = JSONObject()
    override fun getJson() = json

    /**
     * Keyed by JSON field name with the exception text as value; a failure on one field does not
     * stop the others being read.
     */
    @JvmField val errors = HashMap<String, String>()
    override fun getErrors() = errors

    constructor(json: JSONObject) : this() {

        this.json = json

        // A missing or unreadable entry still produces a link, built from null
        val rateDriverItem: JSONObject? = try {
            if (json.isNull("rate_driver")) null else json.getJSONObject("rate_driver")
        } catch (je: JSONException) {
            errors["rate_driver"] = je.toString()
            null
        }
        rateDriver = Link(rateDriverItem)

        val rateRideItem: JSONObject? = try {
            if (json.isNull("rate_ride")) null else json.getJSONObject("rate_ride")
        } catch (je: JSONException) {
            errors["rate_ride"] = je.toString()
            null
        }
        rateRide = Link(rateRideItem)

        val voteForBusLinesItem: JSONObject? = try {
            if (json.isNull("vote_for_bus_lines")) null else json.getJSONObject("vote_for_bus_lines")
        } catch (je: JSONException) {
            errors["vote_for_bus_lines"] = je.toString()
            null
        }
        voteForBusLines = Link(voteForBusLinesItem)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in a fixed order that the reading side must follow; errors go as a count followed by
     * that many key/value pairs, so an empty map writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
        dest.writeInt(id)
        dest.writeParcelable(rateDriver, flags)
        dest.writeParcelable(rateRide, flags)
        dest.writeParcelable(voteForBusLines, flags)

        dest.writeInt(errors.size)
        for ((key, value) in errors) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR = ReplyCreator()
    }

}
