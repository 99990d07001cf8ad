/*
 * Rebuilds a Booking from a Parcel by reading its fields in sequence: raw JSON, id, origin and
 * destination, note, dates and times, money amounts, promo, passenger counts, an error map and the
 * discount list. Parcel reads are positional, so this order must match the order the fields were
 * written, or every later read goes wrong.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

import org.json.JSONObject

class ItemCreator : Parcelable.Creator<Booking> {
    override fun createFromParcel(source: Parcel): Booking {

        val item = Booking()

        source.readString()?.let {
            item.json = JSONObject(it)
        }

        item.id = source.readInt()

        // A null node leaves the Booking's existing origin untouched, and the same holds for
        // destination and promo below.
        source.readParcelable<NavNode>(NavNode::class.java.classLoader).let {
            it?.let { item.origin = it }
        }
        source.readParcelable<NavNode>(NavNode::class.java.classLoader).let {
            it?.let { item.destination = it }
        }
        source.readString()?.let { item.note = it }
        item.date = source.readSerializable() as Date
        source.readString()?.let {
            item.time = it
        }
        item.endDate = source.readSerializable() as Date
        item.price = source.readDouble()
        item.tax = source.readDouble()
        item.fee = source.readDouble()
        item.discount = source.readDouble()
        item.total = source.readDouble()
        source.readParcelable<PromoOffer>(PromoOffer::class.java.classLoader).let {
            it?.let { item.promo = it }
        }
        item.adults = source.readInt()
        item.children = source.readInt()
        item.infants = source.readInt()

        // The error map comes as a count followed by that many key/value string pairs, and only
        // pairs with both strings non-null are stored.
        val length = source.readInt()

        for(i in 0 until length) {

            val k = source.readString()
            k?.let {

                val v= source.readString()
                if(v != null) {
                    item.errors.put(it, v)
                }
            }
        }

        source.createTypedArray(Discount2.CREATOR)?.let {
            item.discounts = it.toList() as List<Discount2>
        }

        return item
    }

    override fun newArray(size: Int): Array<Booking?> {
        return arrayOfNulls(size)
    }
}
