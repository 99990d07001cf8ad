/*
 * Recreates a Booking2 from a Parcel by reading values into a freshly constructed default
 * instance, in one fixed sequence. Nullable string reads overwrite a field only when non-null.
 * Parcelable reads fall back to the field's current value when the parcel holds null. Enum fields
 * are resolved from their stored strings through EnumUtils.fromValue, and the error map is
 * restored from a count followed by key/value pairs.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import java.util.Date
import app.util.EnumUtils

/**
 * Creator for Booking2. Each read below must sit at the same position as its matching write, since
 * the Parcel has no field names.
 */
class InvoiceCreator : Parcelable.Creator<Booking2> {
    override fun createFromParcel(source: Parcel): Booking2 {
        val book = Booking2()
        book.run {
            source.readString()?.let {
                json = JSONObject(it)
            }

            id = source.readInt()
            source.readString()?.let {
                passengerStatus = EnumUtils.fromValue<Category>(Category.values(), it) as Category
            }
            requestedSeats = source.readInt()

            // Two SeatBooking values are read back to back, access extras first and bike extras
            // second, so their order in the parcel decides which field gets which.
            extrasAccess = source.readParcelable(SeatBooking::class.java.classLoader) ?: extrasAccess
            extrasBike = source.readParcelable(SeatBooking::class.java.classLoader) ?: extrasBike

            pickupNode = source.readParcelable(NavNode::class.java.classLoader) ?: pickupNode

            source.readString()?.let {
                pickupTime = it
            }

            // The dates are read as Serializable values and cast to Date, interleaved with the
            // time strings and walking minutes.
            pickupDate = source.readSerializable() as Date

            source.readString()?.let {
                initialPickupTime = it
            }

            initialPickupDate = source.readSerializable() as Date
            pickupWalkingTime = source.readInt()

            dropoffNode = source.readParcelable(NavNode::class.java.classLoader) ?: dropoffNode

            source.readString()?.let {
                dropoffTime = it
            }
            dropoffDate = source.readSerializable() as Date

            dropoffWalkingTime = source.readInt()

            proposedPickupDate = source.readSerializable() as Date
            proposedDropoffDate = source.readSerializable() as Date

            source.readString()?.let {
                status = EnumUtils.fromValue<BookingStatus>(BookingStatus.values(), it) as BookingStatus
            }
            userFeedback = source.readParcelable(RatingFeedback::class.java.classLoader) ?: userFeedback

            departurePosition =
                source.readParcelable(PlaceLocation::class.java.classLoader) ?: departurePosition

            destinationPosition =
                source.readParcelable(PlaceLocation::class.java.classLoader) ?: destinationPosition

            // The payment is read as a nested parcelable using Invoice2's class loader.
            payment = source.readParcelable(Invoice2::class.java.classLoader) ?: payment

            busProfile = source.readParcelable(Vehicle::class.java.classLoader) ?: busProfile
            durationMinutes = source.readInt()

            // Reads a count, then that many pairs. An entry is stored only when both its key and
            // its value are non-null.
            source.readInt().let { size ->
                for (i in 0 until size) {
                    val key = source.readString()

                    if (key != null) {
                        val value = source.readString()
                        if (value != null)
                            errors[key] = value
                    }
                }
            }

            // The comment is the last value read, so it must also be the last one written.
            source.readString()?.let {
                comment = it
            }

        }
        return book
    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(size: Int): Array<Booking2?> {
        return arrayOfNulls(size)
    }
}
