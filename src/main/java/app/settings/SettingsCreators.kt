package app.settings

import android.os.Parcel
import android.os.Parcelable
import app.parcel.SearchResponse
import org.json.JSONObject

// Creators for the seat settings. Each reads what writeToParcel writes, in that order; the
// categories of ItemSettings are not parcelled, so they are rebuilt from the parcelled JSON.

private fun Parcel.readJson(): JSONObject = readString()?.let { JSONObject(it) } ?: JSONObject()

class BusSettingsCreator : Parcelable.Creator<BusSettings> {
    override fun createFromParcel(parcel: Parcel) = BusSettings(parcel.readJson()).apply {
        enabled = parcel.readByte() != 0.toByte()
        maxAccessSeats = parcel.readInt()
    }

    override fun newArray(size: Int) = arrayOfNulls<BusSettings>(size)
}

class ItemSettingsCreator : Parcelable.Creator<ItemSettings> {
    override fun createFromParcel(parcel: Parcel) = ItemSettings(parcel.readJson()).apply {
        itemId = parcel.readInt()
        busSettings = parcel.readParcelable(BusSettings::class.java.classLoader)
        customFields = parcel.readParcelable(SearchResponse::class.java.classLoader)
    }

    override fun newArray(size: Int) = arrayOfNulls<ItemSettings>(size)
}
