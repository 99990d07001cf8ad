/*
 * Rebuilds an Itinerary from a Parcel by reading its fields one by one in a fixed order. The order
 * ends with a count-prefixed list of key/value pairs, and readDisplay is called only after every
 * field is set.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.util.EnumUtils
import org.json.JSONObject
import java.util.Date

class TransitLegCreator : Parcelable.Creator<Itinerary> {
    override fun createFromParcel(parcel: Parcel): Itinerary {
        return Itinerary().apply {
            // A null string leaves the default JSONObject in place.
            parcel.readString()?.let { json = JSONObject(it) }
            rank = parcel.readInt()
            id = parcel.readInt()
            name = parcel.readString()
            parcel.readString()?.let { code = it }
            startTime = parcel.readString()
            endTime = parcel.readString()
            status = parcel.readString()
            // The stored value is mapped back to a TravelMode through EnumUtils.fromValue.
            parcel.readString()?.let { travelMode = EnumUtils.fromValue(TravelMode.values(), it) as TravelMode }
            label = parcel.readString()
            parcel.readString()?.let { stopKind = EnumUtils.fromValue(StopKind.values(), it) as StopKind }
            parcel.readString()?.let { title = it }
            createdAt = parcel.readSerializable() as Date
            parcel.readString()?.let { note = it }
            updatedAt = parcel.readSerializable() as Date
            tags = parcel.createStringArrayList()
            // The entry count comes first, then each key followed by its value.
            val mapSize = parcel.readInt()
            for (index in 0 until mapSize) {
                parcel.readString()?.let { key ->
                    parcel.readString()?.let { value ->
                        extras[key] = value
                    }
                }
            }
            // Runs last, so every field it may use is already filled.
            readDisplay()
        }
    }

    override fun newArray(size: Int) = arrayOfNulls<Itinerary?>(size)

}
