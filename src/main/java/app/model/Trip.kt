/*
 * Builds a trip record from a JSON object and carries it between Android components as a Parcel.
 * The JSON constructor first gets every field's default from the init block. It then reads each
 * key through the read helpers, which return null for an absent or null key so the default stays,
 * and which record type failures in errors instead of throwing. Time strings are turned into dates
 * through ItemParser, and the trip duration is derived from the pickup and drop-off dates.
 * writeToParcel flattens the fields in a fixed order followed by the error map, and the read-only
 * properties at the end expose fields under other names.
 */
package app.model

import android.os.Parcel
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.json.JsonParcelable
import app.util.EnumUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class Trip() : JsonParcelable {

    /**
     * Holds the source object as received; every read helper looks keys up here, so the
     * constructor assigns it before any read, and writeToParcel writes its text first.
     */
    @JvmField var json: JSONObject
    override fun getJson() = json

    /**
     * Stays -1 unless the JSON has a readable "id".
     */
    @JvmField var id: Int
    override fun getId() = id

    /**
     * Maps a JSON key to the text of the JSONException raised while reading it; a key that is
     * merely missing or null leaves no entry here.
     */
    @JvmField val errors: HashMap<String, String>
    override fun getErrors() = errors

    /**
     * Not read from JSON or written to the parcel; selectedValue reads and writes this same value.
     */
    var score: Int = 0

    var status: Category

    var extras: SeatBooking?

    var initialPickupTime: String

    var initialPickupDate: Date

    var referencePickupTime: String?

    var referencePickupDate: Date?

    var proposedPickupTime: String

    var proposedPickupDate: Date

    var proposedDropoffTime: String

    /**
     * Stays -1 when "pickup_waiting_time" is absent; minutesLeft returns this value unchanged.
     */
    var pickupWaitingTime: Int

    var pickupWalkingTime: Int

    var dropoffWalkingTime: Int

    var pickupTime: String?

    var pickupDate: Date

    var pickupNode: NavNode?

    var dropoffNode: NavNode?

    var dropoffTime: String?

    var dropoffDate: Date

    var dropoffRemainingTime: Int

    var departurePosition: PlaceLocation?

    var destinationPosition: PlaceLocation?

    var refreshFrequency: Int

    /**
     * Null both when "trip_map" is missing and when it is an empty array, because parseTripMap
     * returns null for an empty list.
     */
    var tripMap: ArrayList<NavNode>?

    var userMessage: String

    var busProfile: Vehicle?

    var tripDuration: Int

    var driverLocation: GeoPoint?

    init {
        // These run before the JSON constructor body, so they are the fallbacks that each `?:`
        // there keeps; ints use -1 for unknown, and each Date() holds the construction time.
        this.errors = HashMap<String, String>()
        this.id = -1
        this.json = JSONObject()
        this.status = Category.INITIAL
        this.extras = SeatBooking()
        this.initialPickupTime = ""
        this.initialPickupDate = Date()
        this.referencePickupTime = null
        this.referencePickupDate = null
        this.proposedPickupTime = ""
        this.proposedPickupDate = Date()
        this.proposedDropoffTime = ""
        this.pickupWaitingTime = -1
        this.pickupWalkingTime = -1
        this.dropoffWalkingTime = -1
        this.pickupTime = null
        this.pickupDate = Date()
        this.pickupNode = NavNode()
        this.dropoffNode = NavNode()
        this.dropoffTime = null
        this.dropoffDate = Date()
        this.dropoffRemainingTime = -1
        this.departurePosition = PlaceLocation()
        this.destinationPosition = PlaceLocation()
        this.refreshFrequency = -1
        this.tripMap = null
        this.userMessage = ""
        this.busProfile = null
        this.tripDuration = -1
        this.driverLocation = null
    }

    /**
     * Each key is read on its own, so one bad key leaves only its field at the init default while
     * the others still load.
     */
    constructor(json: JSONObject) : this() {
        try {
            this.json = json
            this.id = readInt("id") ?: this.id
            // An absent or null "passenger_status" is passed to fromName as an empty name.
            this.status = EnumUtils.fromName(Category.values(), readString("passenger_status") ?: "") as Category
            this.extras = SeatBooking(readObject("extras_access") ?: JSONObject())
            this.initialPickupTime = readString("initial_pickup_time") ?: initialPickupTime
            this.initialPickupDate = ItemParser.parseDate(this.initialPickupTime)
            this.referencePickupTime = readString("reference_pickup_time")
            // The date is parsed only when the time string is present, so referencePickupTime and
            // referencePickupDate are null together.
            this.referencePickupDate = if (referencePickupTime != null)
                ItemParser.parseDate(referencePickupTime!!)
            else
                null
            this.proposedPickupTime = readString("proposed_pickup_time") ?: this.proposedPickupTime
            this.proposedPickupDate = ItemParser.parseDate(this.proposedPickupTime)
            this.proposedDropoffTime = readString("proposed_dropoff_time") ?: this.proposedDropoffTime
            // the parsed value is not stored
            ItemParser.parseDate(this.proposedPickupTime)
            this.pickupWaitingTime = readInt("pickup_waiting_time") ?: pickupWaitingTime
            this.pickupWalkingTime = readInt("pickup_walking_time") ?: pickupWalkingTime
            this.dropoffWalkingTime = readInt("dropoff_walking_time") ?: dropoffWalkingTime
            // Unlike the other keys, a failed read of "pickup_time" or "dropoff_time" is not
            // recorded in errors.
            this.pickupTime = readString("pickup_time", false)
            // Without a pickup time, pickupDate keeps the construction-time Date from init.
            this.pickupDate = if (pickupTime != null) ItemParser.parseDate(pickupTime!!) else this.pickupDate
            this.pickupNode = NavNode(readObject("pickup_node") ?: JSONObject())
            this.dropoffTime = readString("dropoff_time", false)
            this.dropoffDate = if (dropoffTime != null) ItemParser.parseDate(dropoffTime!!) else this.dropoffDate
            this.dropoffNode = NavNode(readObject("dropoff_node") ?: JSONObject())
            this.dropoffRemainingTime = readInt("dropoff_remaining_time") ?: dropoffRemainingTime
            this.departurePosition = PlaceLocation(readObject("departure_position") ?: JSONObject())
            this.destinationPosition = PlaceLocation(readObject("destination_position") ?: JSONObject())
            this.refreshFrequency = readInt("refresh_frequency") ?: refreshFrequency
            // Must run after pickupDate and dropoffDate are set. For example, a pickup at 10:00:00
            // and a drop-off at 10:45:30 give 45. With both times missing, both dates are init's
            // Date() values and the result is 0.
            this.tripDuration = Companion.computeDuration(this.pickupDate, this.dropoffDate)
            this.userMessage = readString("user_message") ?: userMessage
            this.busProfile = Vehicle(readObject("bus_profile"))
            this.tripMap = Companion.parseTripMap(readArray("trip_map"))
            val driverJson = readObject("driver_location")
            this.driverLocation = if (driverJson != null) GeoPoint(driverJson) else null
        } catch (e: JSONException) {
            // A JSONException that reaches this catch skips every assignment after the failing
            // one, so those fields keep their init defaults.
            e.printStackTrace()
        }
    }

    // Missing or null keys give null; a value of the wrong type is recorded in errors
    private fun readInt(key: String): Int? {
        return try {
            if (!json.isNull(key)) json.getInt(key) else null
        } catch (e: JSONException) {
            errors[key] = e.toString()
            null
        }
    }

    /**
     * Works like readInt for strings; with recordError false, a failure still returns null but
     * leaves errors untouched.
     */
    private fun readString(key: String, recordError: Boolean = true): String? {
        return try {
            if (!json.isNull(key)) json.getString(key) else null
        } catch (e: JSONException) {
            if (recordError) {
                errors[key] = e.toString()
            }
            null
        }
    }

    private fun readObject(key: String): JSONObject? {
        return try {
            if (!json.isNull(key)) json.getJSONObject(key) else null
        } catch (e: JSONException) {
            errors[key] = e.toString()
            null
        }
    }

    private fun readArray(key: String): JSONArray? {
        return try {
            if (!json.isNull(key)) json.getJSONArray(key) else null
        } catch (e: JSONException) {
            errors[key] = e.toString()
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values go out in this exact sequence, and a Parcel is read back by position, so whatever
     * rebuilds a Trip must read them in the same order. A new field must be added at matching
     * positions on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeString(status.value())
        parcel.writeString(initialPickupTime)
        parcel.writeSerializable(initialPickupDate)
        parcel.writeString(referencePickupTime)
        parcel.writeSerializable(referencePickupDate)
        parcel.writeString(proposedPickupTime)
        parcel.writeSerializable(proposedPickupDate)
        parcel.writeString(proposedDropoffTime)
        parcel.writeInt(pickupWaitingTime)
        parcel.writeInt(pickupWalkingTime)
        parcel.writeInt(dropoffWalkingTime)
        parcel.writeString(pickupTime)
        parcel.writeSerializable(pickupDate)
        parcel.writeParcelable(pickupNode, flags)
        parcel.writeString(dropoffTime)
        parcel.writeSerializable(dropoffDate)
        parcel.writeParcelable(dropoffNode, flags)
        parcel.writeInt(dropoffRemainingTime)
        parcel.writeParcelable(departurePosition, flags)
        parcel.writeParcelable(destinationPosition, flags)
        parcel.writeInt(refreshFrequency)
        parcel.writeTypedList(tripMap)
        parcel.writeString(userMessage)
        parcel.writeInt(tripDuration)
        parcel.writeParcelable(driverLocation, flags)
        parcel.writeParcelable(busProfile, flags)
        // After every fixed field, the error count, then each error as a key string and a value
        // string.
        parcel.writeInt(errors.size)
        for (entry in errors.entries) {
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

    companion object {

        @JvmField
        val CREATOR: OrderCreator

        init {
            CREATOR = OrderCreator()
        }

        @JvmStatic
        fun computeDuration(start: Date, end: Date): Int {
            val startTime = DateTime(start)
            val endTime = DateTime(end)
            return Minutes.minutesBetween(startTime, endTime).minutes
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTripMap(array: JSONArray?): ArrayList<NavNode>? {
            if (array != null) {
                val list = ArrayList<NavNode>()
                var i = 0
                val length = array.length()
                while (i < length) {
                    // Each element is cast to JSONObject before being handed to NavNode.
                    list.add(NavNode(array.get(i) as JSONObject))
                    ++i
                }
                // An array with no elements therefore yields null, not an empty list.
                if (!list.isEmpty()) {
                    return list
                }
            }
            return null
        }
    }

    /** The value picked for this trip (its score). */
    var selectedValue: Int
        get() = score
        set(value) { score = value }
    // Names the ride screens read; each is the field above under the screen's name.
    val seatBooking: SeatBooking get() = extras ?: SeatBooking()
    val durationMinutes: Int get() = tripDuration
    /**
     * This is -1 when "refresh_frequency" was absent.
     */
    val refreshDelaySeconds: Int get() = refreshFrequency
    val vehicle: Vehicle? get() = busProfile
    /**
     * This is the parsed "pickup_time", or the construction time when that key was absent.
     */
    val estimatedPickupDate: Date get() = pickupDate
    /**
     * This is null whenever "reference_pickup_time" was missing or null.
     */
    val confirmedPickupDate: Date? get() = referencePickupDate
    /**
     * This is the value read from "pickup_waiting_time", not a countdown computed from the pickup
     * date.
     */
    val minutesLeft: Int get() = pickupWaitingTime
    val pickupStop: NavNode? get() = pickupNode
    /**
     * This is null for a missing trip_map and also for an empty one.
     */
    val intermediateStops: ArrayList<NavNode>? get() = tripMap
    // The tracked position the ride map frames with pickup and drop-off (the vehicle's).
    val userPosition: GeoPoint? get() = driverLocation
}
