/*
 * Holds one ride booking, built from a server JSONObject and passed between Android components as
 * a Parcelable. The JSON constructor reads each key into a typed field, keeps the field's default
 * when the key is missing, null or of the wrong type, and records type errors by key in errors.
 * Nested objects are built from their own sub-objects, time strings are turned into Date fields,
 * and durationMinutes is derived from the pickup and dropoff dates. writeToParcel writes the
 * fields in one fixed order, and the reader behind CREATOR must consume them in that same order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Minutes
import app.util.EnumUtils

/**
 * Serves as an InvoiceModel by mapping the billing and shipping addresses to the pickup and
 * dropoff nodes, and the created and due dates to the pickup and dropoff dates.
 */
class Booking2() : app.invoice.InvoiceModel {
    /**
     * Filled only by the JSON constructor, keyed by JSON field name and holding the exception
     * text, so a maintainer can see which keys had the wrong type.
     */
    @JvmField val errors: HashMap<String, String> = HashMap()
    override fun getErrors() = errors
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    /**
     * Stays -1 when "id" is missing or null.
     */
    @JvmField var id: Int = -1
    override fun getId() = id
    override fun getBillingAddress() = pickupNode
    override fun getShippingAddress() = dropoffNode
    override fun getCreatedDate() = pickupDate
    override fun getDueDate() = dropoffDate

    /**
     * A missing, null or unreadable passenger_status falls back to the name "INITIAL".
     */
    var passengerStatus: Category = Category.INITIAL

    /**
     * -1 means no seat count came from the server; seatInfo and maxSeats pass this value through.
     */
    var requestedSeats: Int = -1
    var extrasAccess: SeatBooking = SeatBooking()
    var extrasBike: SeatBooking = SeatBooking()
    var pickupNode: NavNode = NavNode()
    /**
     * The raw time string is kept next to its parsed Date, and both go into the parcel.
     */
    var pickupTime: String = ""
    var pickupDate: Date = Date()
    var initialPickupTime: String = ""
    var initialPickupDate: Date = Date()
    var pickupWalkingTime: Int = -1
    var dropoffNode: NavNode = NavNode()
    var dropoffTime: String = ""
    var dropoffDate: Date = Date()
    var dropoffWalkingTime: Int = -1
    var proposedPickupTime: String = ""
    var proposedPickupDate: Date = Date()
    var proposedDropoffTime: String = ""
    var proposedDropoffDate: Date = Date()
    var status: BookingStatus = BookingStatus.INITIAL
    var userFeedback: RatingFeedback = RatingFeedback()
    var departurePosition: PlaceLocation = PlaceLocation()
    var destinationPosition: PlaceLocation = PlaceLocation()
    var payment: Invoice2 = Invoice2()
    var busProfile: Vehicle = Vehicle()

    /**
     * Computed once in the constructor from pickupDate and dropoffDate, so later changes to either
     * date do not update it.
     */
    var durationMinutes: Int = -1

    var pendingCount: Int = 0

    var comment: String = ""

    /**
     * Each field uses the same pattern: isNull is true for a missing key and for JSON null, giving
     * null and so the field's default. A wrong type makes the getter throw, and the inline catch
     * records the error and keeps the default. For example, "requested_seats": "abc" leaves
     * requestedSeats at -1 and sets errors["requested_seats"].
     */
    constructor(json: JSONObject) : this() {
        try {
            this.json = json

            this.id = try { if (this.json?.isNull("id") ?: true) null else this.json.getInt("id") } catch (e: JSONException) { this.errors["id"] = e.toString(); null } ?: this.id

            // Unlike the other keys, a type error here is not recorded in errors.
            this.passengerStatus = EnumUtils.fromName(Category.values(), try { if (this.json?.isNull("passenger_status") ?: true) null else this.json.getString("passenger_status") } catch (e: JSONException) { null } ?: "INITIAL")

            this.requestedSeats = try { if (this.json?.isNull("requested_seats") ?: true) null else this.json.getInt("requested_seats") } catch (e: JSONException) { this.errors["requested_seats"] = e.toString(); null } ?: this.requestedSeats

            // An absent sub-object is replaced by an empty JSONObject, so the nested model is
            // still built rather than left at its no-arg default.
            this.extrasAccess = SeatBooking(
                try { if (this.json?.isNull("extras_access") ?: true) null else this.json.getJSONObject("extras_access") } catch (e: JSONException) { this.errors["extras_access"] = e.toString(); null } ?: JSONObject()
            )

            this.extrasBike = SeatBooking(
                try { if (this.json?.isNull("extras_bike") ?: true) null else this.json.getJSONObject("extras_bike") } catch (e: JSONException) { this.errors["extras_bike"] = e.toString(); null } ?: JSONObject()
            )

            this.pickupNode =  NavNode(
                try { if (this.json?.isNull("pickup_node") ?: true) null else this.json.getJSONObject("pickup_node") } catch (e: JSONException) { this.errors["pickup_node"] = e.toString(); null } ?: JSONObject()
            )


            this.pickupTime = try { if (this.json?.isNull("pickup_time") ?: true) null else this.json.getString("pickup_time") } catch (e: JSONException) { this.errors["pickup_time"] = e.toString(); null } ?: this.pickupTime
            // Runs even when pickup_time was absent, so pickupDate then comes from parsing the
            // empty default string.
            this.pickupDate = ItemParser.parseDate(this.pickupTime)

            this.initialPickupTime = try { if (this.json?.isNull("initial_pickup_time") ?: true) null else this.json.getString("initial_pickup_time") } catch (e: JSONException) { this.errors["initial_pickup_time"] = e.toString(); null } ?: this.initialPickupTime
            this.initialPickupDate = ItemParser.parseDate(this.initialPickupTime)

            this.pickupWalkingTime = try { if (this.json?.isNull("pickup_walking_time") ?: true) null else this.json.getInt("pickup_walking_time") } catch (e: JSONException) { this.errors["pickup_walking_time"] = e.toString(); null } ?: this.pickupWalkingTime

            this.dropoffNode = NavNode(
                try { if (this.json?.isNull("dropoff_node") ?: true) null else this.json.getJSONObject("dropoff_node") } catch (e: JSONException) { this.errors["dropoff_node"] = e.toString(); null } ?: JSONObject()
            )

            this.dropoffTime = try { if (this.json?.isNull("dropoff_time") ?: true) null else this.json.getString("dropoff_time") } catch (e: JSONException) { this.errors["dropoff_time"] = e.toString(); null } ?: this.dropoffTime
            this.dropoffDate = ItemParser.parseDate(this.dropoffTime)

            this.dropoffWalkingTime = try { if (this.json?.isNull("dropoff_walking_time") ?: true) null else this.json.getInt("dropoff_walking_time") } catch (e: JSONException) { this.errors["dropoff_walking_time"] = e.toString(); null } ?: this.dropoffWalkingTime

            this.proposedPickupTime = try { if (this.json?.isNull("proposed_pickup_time") ?: true) null else this.json.getString("proposed_pickup_time") } catch (e: JSONException) { this.errors["proposed_pickup_time"] = e.toString(); null } ?: this.proposedPickupTime
            this.proposedPickupDate = ItemParser.parseDate(this.proposedPickupTime)

            this.proposedDropoffTime = try { if (this.json?.isNull("proposed_dropoff_time") ?: true) null else this.json.getString("proposed_dropoff_time") } catch (e: JSONException) { this.errors["proposed_dropoff_time"] = e.toString(); null } ?: this.proposedDropoffTime
            this.proposedDropoffDate = ItemParser.parseDate(this.proposedDropoffTime)

            // An absent or null status becomes "INITIAL", while a wrong type is also recorded in
            // errors before falling back.
            this.status = EnumUtils.fromName(BookingStatus.values(), try { if (this.json?.isNull("status") ?: true) null else this.json.getString("status") } catch (e: JSONException) { this.errors["status"] = e.toString(); null } ?: "INITIAL")

            this.userFeedback = RatingFeedback(
                try { if (this.json?.isNull("user_feedback") ?: true) null else this.json.getJSONObject("user_feedback") } catch (e: JSONException) { this.errors["user_feedback"] = e.toString(); null } ?: JSONObject()
            )

            this.departurePosition = PlaceLocation(
                try { if (this.json?.isNull("departure_position") ?: true) null else this.json.getJSONObject("departure_position") } catch (e: JSONException) { this.errors["departure_position"] = e.toString(); null } ?: JSONObject()
            )

            this.destinationPosition = PlaceLocation(
                try { if (this.json?.isNull("destination_position") ?: true) null else this.json.getJSONObject("destination_position") } catch (e: JSONException) { this.errors["destination_position"] = e.toString(); null } ?: JSONObject()
            )

            this.payment = Invoice2(
                try { if (this.json?.isNull("payment") ?: true) null else this.json.getJSONObject("payment") } catch (e: JSONException) { this.errors["payment"] = e.toString(); null } ?: JSONObject()
            )

            this.busProfile = Vehicle(
                try { if (this.json?.isNull("bus_profile") ?: true) null else this.json.getJSONObject("bus_profile") } catch (e: JSONException) { this.errors["bus_profile"] = e.toString(); null } ?: JSONObject()
            )

            // Must come after both dates are parsed. A pickup at 10:00 and a dropoff at 10:45 give
            // 45.
            this.durationMinutes = minutesBetween(this.pickupDate, this.dropoffDate)

            // Parsed last, so a JSONException thrown by any nested model above leaves comment at
            // "".
            this.comment = try { if (this.json?.isNull("comment") ?: true) null else this.json.getString("comment") } catch (e: JSONException) { this.errors["comment"] = e.toString(); null } ?: this.comment
        } catch (e: JSONException) {
            // Failures from the nested models abort parsing; fields parsed so far stay set
            e.printStackTrace()
        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested models go through writeParcelable and dates through writeSerializable. Any field
     * added here must be read back at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The whole source JSON is kept so that values read straight from json, such as max_seats
        // in maxSeats, still work after unparcelling.
        dest.writeString(json.toString())
        dest.writeInt(this.id)
        // Enums are written as their wire string rather than an ordinal.
        dest.writeString(passengerStatus.toWireValue())

        dest.writeInt(this.requestedSeats)
        dest.writeParcelable(extrasAccess, flags)
        dest.writeParcelable(extrasBike, flags)
        dest.writeParcelable(this.pickupNode, flags)
        dest.writeString(this.pickupTime)
        dest.writeSerializable(this.pickupDate)
        dest.writeString(this.initialPickupTime)
        dest.writeSerializable(this.initialPickupDate)
        dest.writeInt(this.pickupWalkingTime)
        dest.writeParcelable(this.dropoffNode, flags)
        dest.writeString(this.dropoffTime)
        dest.writeSerializable(this.dropoffDate)
        dest.writeInt(this.dropoffWalkingTime)
        dest.writeSerializable(this.proposedPickupDate)
        dest.writeSerializable(this.proposedDropoffDate)
        dest.writeString(status.toWireValue())
        dest.writeParcelable(userFeedback, flags)

        dest.writeParcelable(departurePosition, flags)
        dest.writeParcelable(destinationPosition, flags)
        dest.writeParcelable(payment, flags)
        dest.writeParcelable(busProfile, flags)
        dest.writeInt(this.durationMinutes)

        // The error count, then two strings per entry, the key and then the message.
        dest.writeInt(errors.size)
        // HashMap order is unspecified. This is harmless because each entry carries its own key.
        for (error in errors) {
            dest.writeString(error.key)
            dest.writeString(error.value)
        }

        // Written after the error entries, so a reader must consume exactly errors.size key and
        // message pairs before reading it.
        dest.writeString(this.comment)
    }

    companion object {
        @JvmField
        val CREATOR = InvoiceCreator()

        // Whole minutes between the two dates.
        @JvmStatic
        fun minutesBetween(start: Date, end: Date): Int {
            // Joda drops partial minutes and gives a negative count when end is before start:
            // 10:00 to 10:45:59 gives 45, and 10:45 to 10:00 gives -45.
            return Minutes.minutesBetween(DateTime(start), DateTime(end)).minutes
        }
    }

    /** The ride's vehicle (its bus profile). */
    val vehicle: Vehicle
        get() = busProfile

    /** The requested departure and destination places, as the ride map names them. */
    val pickupPlace: PlaceLocation
        get() = departurePosition
    /**
     * Same object as destinationPosition, not a copy.
     */
    val dropoffPlace: PlaceLocation
        get() = destinationPosition

    /** The date shown in a ride's header: its pickup date. */
    val displayedDate: Date
        get() = pickupDate

    /** The booking's id, as the rating form names it. */
    val bookingId: Int
        get() = id

    /** The booking's seat details (seats, accessible and bike extras), copied as one between bookings. */
    var details: Triple<Int, SeatBooking, SeatBooking>
        get() = Triple(requestedSeats, extrasAccess, extrasBike)
        set(value) {
            // The given SeatBooking objects themselves are assigned, so the source and target
            // bookings then share the same extras instances.
            requestedSeats = value.first
            extrasAccess = value.second
            extrasBike = value.third
        }

    /** The most seats the booking may hold (the server's max_seats, else the seats requested). */
    val maxSeats: Int
        get() = json.optInt("max_seats", requestedSeats)

    /** The seats the booking holds now. */
    val seatInfo: SeatInfo
        get() = SeatInfo(requestedSeats)

    /**
     * Built fresh on each read of seatInfo, so reservedSeats is -1 while requestedSeats is unset.
     */
    class SeatInfo(@JvmField val reservedSeats: Int)
}
