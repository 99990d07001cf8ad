/*
 * Rebuilds a Trip from a Parcel, reading one field after another: JSON, id, status, the pickup and
 * dropoff times and dates, waiting and walking times, nodes and positions, refresh frequency,
 * route nodes, message, duration, driver location, vehicle and an error map. Reads are positional,
 * so changing the order or type of any one read shifts every read after it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.util.EnumUtils
import java.util.Date

import org.json.JSONObject

class OrderCreator : Parcelable.Creator<Trip> {
    override fun createFromParcel(parcel: Parcel): Trip {
        val order = Trip()

        parcel.readString()?.let {
            order.json = JSONObject(it)
        }

        order.id = parcel.readInt()
        parcel.readString()?.let {
            // The status string is looked up through EnumUtils.fromValue among the Category
            // values, and a null string leaves the Trip's default status.
            order.status = EnumUtils.fromValue(Category.values(), it)
        }

        parcel.readString()?.let {
            order.initialPickupTime = it
        }

        order.initialPickupDate = parcel.readSerializable() as Date

        order.referencePickupTime = parcel.readString()

        // Unlike the other dates, the reference pickup date is cast to a nullable Date, so a null
        // written here stays null.
        order.referencePickupDate = parcel.readSerializable() as Date?

        parcel.readString()?.let {
            order.proposedPickupTime = it
        }

        order.proposedPickupDate = parcel.readSerializable() as Date

        parcel.readString()?.let {
            order.proposedDropoffTime = it
        }
        order.pickupWaitingTime = parcel.readInt()

        order.pickupWalkingTime = parcel.readInt()
        order.dropoffWalkingTime = parcel.readInt()

        order.pickupTime = parcel.readString()

        order.pickupDate = parcel.readSerializable() as Date

        // Null nodes and positions are skipped, which leaves the Trip's defaults in place.
        parcel.readParcelable<NavNode>(NavNode::class.java.classLoader)?.let {
            order.pickupNode = it
        }
        order.dropoffTime = parcel.readString()

        order.dropoffDate = parcel.readSerializable() as Date

        parcel.readParcelable<NavNode>(NavNode::class.java.classLoader)?.let {
            order.dropoffNode = it
        }

        order.dropoffRemainingTime = parcel.readInt()

        parcel.readParcelable<PlaceLocation>(PlaceLocation::class.java.classLoader)?.let {
            order.departurePosition = it
        }

        parcel.readParcelable<PlaceLocation>(PlaceLocation::class.java.classLoader)?.let {
            order.destinationPosition = it
        }

        order.refreshFrequency = parcel.readInt()
        // createTypedArrayList gives null when a null list was written, and the nullable cast
        // passes that null on to tripMap.
        order.tripMap = parcel.createTypedArrayList(NavNode.CREATOR) as ArrayList<NavNode>?

        parcel.readString()?.let {
            order.userMessage = it
        }

        order.tripDuration = parcel.readInt()

        order.driverLocation = parcel.readParcelable<GeoPoint>(GeoPoint::class.java.classLoader)

        order.busProfile = parcel.readParcelable<Vehicle>(Vehicle::class.java.classLoader)

        // The error entries use the same layout as the Booking's: a count, then pairs, each stored
        // only when both key and value are present.
        val length = parcel.readInt()

        for (i in 0 until length) {

            val k = parcel.readString()
            k?.let {

                val v = parcel.readString()
                if (v != null) {
                    order.errors.put(it, v)
                }
            }
        }

        return order
    }

    override fun newArray(i: Int): Array<Trip?> {
        return arrayOfNulls(i)
    }


}
