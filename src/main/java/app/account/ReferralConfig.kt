/*
 * Parses a referral configuration from JSON into an enabled flag, a sponsor gift value and an
 * image URL, and can also rebuild itself from an Android Parcel. The init block reads the three
 * keys as a chain through the typed reader, so a missing earlier key leaves the later fields at
 * their defaults. writeToParcel and the Parcel constructor are a pair and must keep the same field
 * order.
 */
package app.account

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReferralConfig(private var json: JSONObject) : BaseConfig() {

    private var enabled: Boolean = false
    var sponsorBalanceGiftValue: Int = -1
    var referralImageUrl: String = ""

    init {
        try {
            // Each value is only read when the previous one was present.
            readJsonValue<Boolean>("enabled")?.let { enabled = it }?.run {
                readJsonValue<Int>("sponsor_balance_gift_value")?.let { sponsorBalanceGiftValue = it }?.run {
                    readJsonValue<String>("referral_image_url")?.let { referralImageUrl = it }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    override fun isEnabled(): Boolean = enabled
    override fun getJson(): JSONObject = json


    constructor() : this(JSONObject())

    /**
     * Calling this() first runs init on an empty JSON, and the parcel values then overwrite the
     * fields; the restored json is not parsed again, so every field comes from the parcel.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readString()?.let {
            json = JSONObject(it)
        }
        // enabled travels as a byte, 1 for true and 0 for false, matching writeToParcel.
        enabled = parcel.readByte() != 0.toByte()
        sponsorBalanceGiftValue = parcel.readInt()
        parcel.readString()?.let {
            referralImageUrl = it
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(json.toString())
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(sponsorBalanceGiftValue)
        parcel.writeString(referralImageUrl)
    }

    // Reads a typed value from the JSON; a parse error is recorded under its key and yields null.
    private inline fun <reified T : Any> readJsonValue(key: String): T? =
        try {
            if (!json.isNull(key)) {
                val value: T? = when (T::class) {
                    Int::class -> json.getInt(key) as T
                    Long::class -> json.getLong(key) as T
                    Double::class, Float::class -> json.getDouble(key) as T
                    String::class -> json.getString(key) as T
                    Boolean::class -> json.getBoolean(key) as T
                    JSONObject::class -> json.getJSONObject(key) as T
                    JSONArray::class -> json.getJSONArray(key) as T
                    else -> null
                }
                value!!
            } else {
                null
            }
        } catch (e: JSONException) {
            errors.put(key, e.toString())
            null
        }

    companion object {
        @JvmField
        val CREATOR = TaskCreator()
    }
}
