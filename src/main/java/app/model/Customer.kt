package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * A customer as the account screens use it: identity, contact details, flags, locale, current
 * booking, favourite places and discounts. Missing keys keep the defaults; a bad value is kept in
 * extras. Parcel layout (read back by JsonItemCreator): json, id, level, firstName, lastName,
 * email, phone, gender, isVip, isActive, locale, booking, homeOffice, discounts, extras and
 * metadata (each count and pairs), then name, imageUrl, imageId, ratingDisabled,
 * lastReservationToRate and territory.
 */
class Customer() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val extras = HashMap<String, String>()
    @JvmField val metadata = HashMap<String, String>()
    @JvmField var id: String? = null
    @JvmField var level: Int = 0
    @JvmField var firstName: String = ""
    @JvmField var lastName: String = ""
    @JvmField var email: String = ""
    @JvmField var phone: String = ""
    @JvmField var gender: Int = 0
    @JvmField var isVip: Boolean = false
    @JvmField var isActive: Boolean = false
    @JvmField var locale: String = ""
    @JvmField var booking: Booking? = null
    @JvmField var homeOffice: HomeOffice? = null
    @JvmField var discounts: List<Any?> = ArrayList<Discount>()
    @JvmField var name: String = ""
    @JvmField var imageUrl: String? = null
    @JvmField var imageId: String? = null
    @JvmField var ratingDisabled: Boolean = false
    @JvmField var lastReservationToRate: Booking2? = null
    @JvmField var territory: String = ""
    /** The customer's sponsor code, from the profile answer's "sponsor_code". */
    @JvmField var sponsorCode: WeightedItem? = null
    /** Discount profiles the customer may use, from the profile answer. */
    @JvmField var availableDiscountProfiles: List<Discount> = ArrayList()

    constructor(json: JSONObject) : this() {
        this.json = json
        id = read("id") { json.getString(it) } ?: id
        level = read("level") { json.getInt(it) } ?: level
        firstName = read("first_name") { json.getString(it) } ?: firstName
        lastName = read("last_name") { json.getString(it) } ?: lastName
        email = read("email") { json.getString(it) } ?: email
        phone = read("phone_number") { json.getString(it) } ?: phone
        gender = read("gender") { json.getInt(it) } ?: gender
        isVip = read("is_vip") { json.getBoolean(it) } ?: isVip
        isActive = read("is_active") { json.getBoolean(it) } ?: isActive
        locale = read("locale") { json.getString(it) } ?: locale
        name = read("name") { json.getString(it) } ?: name
        imageUrl = read("image_url") { json.getString(it) } ?: imageUrl
        imageId = read("image_id") { json.getString(it) } ?: imageId
        ratingDisabled = read("rating_disabled") { json.getBoolean(it) } ?: ratingDisabled
        territory = read("territory") { json.getString(it) } ?: territory
        read("booking") { json.getJSONObject(it) }?.let { booking = Booking(it) }
        read("favorite") { json.getJSONObject(it) }?.let { homeOffice = HomeOffice(it) }
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        extras[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getErrors() = extras

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeString(id)
        parcel.writeInt(level)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeInt(gender)
        parcel.writeByte(if (isVip) 1 else 0)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeString(locale)
        parcel.writeParcelable(booking, flags)
        parcel.writeParcelable(homeOffice, flags)
        parcel.writeTypedList(discounts.filterIsInstance<Discount>())
        parcel.writeInt(extras.size)
        for ((key, value) in extras) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(metadata.size)
        for ((key, value) in metadata) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(imageId)
        parcel.writeByte(if (ratingDisabled) 1 else 0)
        parcel.writeParcelable(lastReservationToRate, flags)
        parcel.writeString(territory)
    }

    companion object {
        @JvmField
        val CREATOR = JsonItemCreator()
    }

    /** The favourite places under the name the search screens use. */
    var favoritePositions: HomeOffice?
        get() = homeOffice
        set(value) { homeOffice = value }
}
