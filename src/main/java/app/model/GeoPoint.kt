/*
 * Holds a latitude/longitude pair read from JSON and passes it through Android parcels as the JSON
 * text followed by id, lat and lng. A missing, null or non-numeric coordinate keeps -1.0, and a
 * failed conversion stores its exception text in errors under its key.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

public class GeoPoint() : JsonParcelable {
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String, String> = hashMapOf()
    override fun getErrors() = errors
    @JvmField var id: Int = -1
    override fun getId() = id
    @JvmField public var lat: Double = -1.0
    @JvmField public var lng: Double = -1.0

    public override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, supports: Int) {
        parcel.writeString(json.toString())
        parcel.run{
            writeInt(id)
writeDouble(lat)
writeDouble(lng)
        }
    }

    /**
     * Only lat and lng are read here, and id is never taken from the JSON, so it stays -1 unless a
     * parcel sets it.
     */
    public constructor(json: JSONObject) : this() {
        this.json = json
            lat = try {
                if (json.isNull("lat")) null else json.getDouble("lat")
            } catch (error: JSONException) {
                errors["lat"] = error.toString()
                null
            } ?: lat

            lng = try {
                if (json.isNull("lng")) null else json.getDouble("lng")
            } catch (error: JSONException) {
                errors["lng"] = error.toString()
                null
            } ?: lng

    }

    public companion object CREATOR : Parcelable.Creator<GeoPoint> {
        override fun createFromParcel(parcel: Parcel): GeoPoint {
            // errors is not written to the parcel and is rebuilt by re-parsing the stored JSON,
            // while the reads below must follow the write order in writeToParcel.
            return GeoPoint(JSONObject(parcel.readString())).apply{
                parcel.run{
                    id=readInt()
lat=readDouble()
lng=readDouble()
                }
            }
        }

        override fun newArray(size: Int): Array<GeoPoint?> {
            return arrayOfNulls(size)
        }
    }


    // The same coordinates under the names the map code reads.
    val latitude: Double get() = lat
    val longitude: Double get() = lng
}
