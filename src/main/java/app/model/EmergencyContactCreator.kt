/*
 * Rebuilds an Invoice from a Parcel by reading values in a fixed order: the id, two NavNode
 * parcelables, two serialized dates, the version and a typed array of TransitLeg items.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class EmergencyContactCreator : Parcelable.Creator<Invoice> {
    override fun createFromParcel(parcel: Parcel): Invoice {
        val item = Invoice()

        item.invoiceId = parcel.readInt()
        // When the parcel holds null here, the let block is skipped and the address keeps whatever
        // Invoice() set.
        parcel.readParcelable<NavNode?>(NavNode::class.java.classLoader)?.let {
            item.billingAddress = it
        }
        parcel.readParcelable<NavNode?>(NavNode::class.java.classLoader)?.let {
            item.shippingAddress = it
        }
        item.createdDate = parcel.readSerializable() as Date
        item.dueDate = parcel.readSerializable() as Date
        item.version = parcel.readInt()
        // Null entries are dropped before the array is copied into a new ArrayList.
        parcel.createTypedArray(TransitLeg.CREATOR as Parcelable.Creator<TransitLeg?>)?.let { items ->
            item.items = ArrayList(items.filterNotNull())
        }

        return item
    }

    override fun newArray(size: Int): Array<Invoice?> {
        return arrayOfNulls<Invoice>(size)
    }

}
