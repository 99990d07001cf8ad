/*
 * Holds rating feedback, made up of two integer ratings, a cancellation reason and a comment,
 * parsed from a JSONObject and passed through an Android Parcel. The JSON constructor reads each
 * key in its own try block, records any JSONException text in errors under that key, and keeps the
 * field's default. writeToParcel writes the source JSON and then the four fields, but does not
 * write the errors map.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

public class RatingFeedback() : JsonParcelable {

    @JvmField
    val errors = HashMap<String, String>()
    @JvmField
    var json = JSONObject()

    /**
     * Both ratings stay -1 when their key is missing, null or not readable as an int, for example
     * "driver_rating": "good".
     */
    @JvmField
    var driverRating: Int = -1

    @JvmField
    var serviceRating: Int = -1

    @JvmField
    var cancellationReason: String? = ""

    @JvmField
    var comment: String? = ""

    public constructor(json: JSONObject) : this() {
        try {
            this.json = json
            try {
                // Each key has its own try block and errors entry, so the order of these reads
                // does not change the result.
                this.cancellationReason = if (!json.isNull("cancellation_reason")) json.getString("cancellation_reason") else this.cancellationReason
            } catch (e: JSONException) {
                errors["cancellation_reason"] = e.toString()
            }
            try {
                this.comment = if (!json.isNull("comment")) json.getString("comment") else this.comment
            } catch (e: JSONException) {
                errors["comment"] = e.toString()
            }
            try {
                this.driverRating = if (!json.isNull("driver_rating")) json.getInt("driver_rating") else this.driverRating
            } catch (e: JSONException) {
                errors["driver_rating"] = e.toString()
            }
            try {
                this.serviceRating = if (!json.isNull("service_rating")) json.getInt("service_rating") else this.serviceRating
            } catch (e: JSONException) {
                errors["service_rating"] = e.toString()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun getJson(): JSONObject {
        return this.json
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getErrors(): HashMap<String, String> {
        return this.errors
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is json, then driverRating and serviceRating, then the two strings. Entries
        // recorded in errors during parsing are not carried across.
        parcel.writeString(json.toString())
        parcel.writeInt(driverRating)
        parcel.writeInt(serviceRating)
        parcel.writeString(cancellationReason)
        parcel.writeString(comment)
    }

    companion object {
        @JvmField
        val CREATOR = JsonInfoCreator()
    }
}
