/*
 * Reads a seat booking's id, access and bike seat counts and access/bike flags from JSON, and
 * moves it through Android parcels. Each unreadable field gets its default (-1, 0 or false) and
 * records the exception text in errors under its JSON key. The parcel carries the JSON text, id,
 * both counts, then both flags as bytes. errors is not parcelled and comes back only when CREATOR
 * re-runs the JSON constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

public class SeatBooking() : JsonParcelable {
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String, String> = hashMapOf()
    override fun getErrors() = errors
    @JvmField var id: Int = -1
    override fun getId() = id
    @JvmField public var requestedAccessSeats: Int = 0
    @JvmField public var isAccess: Boolean = false
    @JvmField public var requestedBikeSeats: Int = 0
    @JvmField public var isBike: Boolean = false

    public override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, supports: Int) {
        parcel.writeString(json.toString())
        // The counts are written before the flags, unlike the field order, and createFromParcel
        // reads them back in this same order.
        parcel.run{
            writeInt(id)
writeInt(requestedAccessSeats)
writeInt(requestedBikeSeats)
// Each boolean is stored as one byte, 1 for true and 0 for false.
writeByte((if (isAccess) 1 else 0).toByte())
writeByte((if (isBike) 1 else 0).toByte())
        }
    }

    public constructor(json: JSONObject) : this() {
        try {
            this.json = json
            id = try {
                if (json.isNull("id")) null else json.getInt("id")
            } catch (error: JSONException) {
                errors["id"] = error.toString()
                null
            } ?: -1

            // A JSON null or missing key gives 0 with no error entry. Only a value that can't
            // convert, such as a non-numeric string, records one.
            requestedAccessSeats = try {
                if (json.isNull("requested_access_seats")) null else json.getInt("requested_access_seats")
            } catch (error: JSONException) {
                errors["requested_access_seats"] = error.toString()
                null
            } ?: 0

            isAccess = try {
                if (json.isNull("is_access")) null else json.getBoolean("is_access")
            } catch (error: JSONException) {
                errors["is_access"] = error.toString()
                null
            } ?: false

            requestedBikeSeats = try {
                if (json.isNull("requested_bike_seats")) null else json.getInt("requested_bike_seats")
            } catch (error: JSONException) {
                errors["requested_bike_seats"] = error.toString()
                null
            } ?: 0

            isBike = try {
                if (json.isNull("is_bike")) null else json.getBoolean("is_bike")
            } catch (error: JSONException) {
                errors["is_bike"] = error.toString()
                null
            } ?: false

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    public companion object CREATOR : Parcelable.Creator<SeatBooking> {
        override fun createFromParcel(parcel: Parcel): SeatBooking {
            return SeatBooking(JSONObject(parcel.readString())).apply{
                parcel.run{
                    id=readInt()
requestedAccessSeats=readInt()
requestedBikeSeats=readInt()
// Any non-zero byte reads as true, which matches the 1/0 written by writeToParcel.
isAccess=(readByte()+0).toInt()!=0
isBike=(readByte()+0).toInt()!=0
                }
            }
        }

        override fun newArray(size: Int): Array<SeatBooking?> {
            return arrayOfNulls(size)
        }
    }

}
