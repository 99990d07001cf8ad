/*
 * Holds a vehicle and its driver read from a JSON answer and carries them through an Android
 * Parcel. The JSON constructor keeps the source object and fills each field through readField,
 * which checks the key on that stored object, converts it by the requested type and records
 * JSONException failures in the extras map instead of throwing. A field whose key is absent or
 * null keeps its default. writeToParcel sends the stored JSON text, the fields, the driver and the
 * extras in one fixed order.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Vehicle() : JsonParcelable {

    /**
     * Field name to exception text pairs left by readField; getErrors returns this same map, and
     * writeToParcel writes it as a count followed by key and value pairs.
     */
    @JvmField
    val extras: HashMap<String, String> = HashMap()

    /**
     * Stays -1 when "id" is missing, null or not readable as an int; for example {"id":"abc"}
     * leaves -1 and adds an "id" entry to extras.
     */
    @JvmField
    var id: Int = -1

    /**
     * The source object as given; later changes to brand, plate or the other fields are not
     * written back here, so getJson and the first parcel string keep the original values.
     */
    @JvmField
    var json: JSONObject = JSONObject()

    @JvmField
    var brand: String = ""

    @JvmField
    var color: String = ""

    @JvmField
    var model: String = ""

    @JvmField
    var plate: String = ""

    @JvmField
    var driver: ContactInfo = ContactInfo()

    constructor(json: JSONObject?) : this() {
        if (json != null) {
            try {
                // Must come before the reads below, because readField tests key presence on
                // getJson(), which returns this field.
                this.json = json
                val idValue = readField<Int>(json, "id")
                id = idValue ?: id
                val brandValue = readField<String>(json, "brand")
                brand = brandValue ?: brand
                val colorValue = readField<String>(json, "color")
                color = colorValue ?: color
                val modelValue = readField<String>(json, "model")
                model = modelValue ?: model
                val plateValue = readField<String>(json, "plate")
                plate = plateValue ?: plate
                val driverJson = readField<JSONObject>(json, "driver")
                driver = ContactInfo(driverJson ?: JSONObject())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun getJson(): JSONObject {
        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getId(): Int {
        return id
    }

    override fun getErrors(): HashMap<String, String> {
        return extras
    }

    /**
     * The creator has to read back in this exact order: JSON text, id, brand, color, model, plate,
     * driver, extras count, then each key and value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeString(brand)
        parcel.writeString(color)
        parcel.writeString(model)
        parcel.writeString(plate)
        parcel.writeParcelable(driver, flags)
        parcel.writeInt(extras.size)
        for ((key, value) in extras) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    // Reads [key] as T; null when the key is null, a parse error is recorded in the extras
    private inline fun <reified T : Any> readField(source: JSONObject, key: String): T? =
        try {
            if (!getJson().isNull(key)) {
                // T::class.java of a reified Int is java.lang.Integer, so number keys match by
                // their primitive class (Int::class.java is int).
                val value: Any? = when (T::class.javaPrimitiveType ?: T::class.java) {
                    Int::class.java -> source.getInt(key)
                    Long::class.java -> source.getLong(key)
                    Double::class.java, Float::class.java -> source.getDouble(key)
                    String::class.java -> source.getString(key)
                    Boolean::class.java -> source.getBoolean(key)
                    JSONObject::class.java -> source.getJSONObject(key)
                    JSONArray::class.java -> source.getJSONArray(key)
                    else -> null
                }
                value!! as T
            } else {
                null
            }
        } catch (e: JSONException) {
            // The error is stored under the key, and the null return makes the constructor keep
            // that field's default.
            getErrors()[key] = e.toString()
            null
        }

    companion object {
        @JvmField
        val CREATOR = JsonParcelInfoCreator()
    }

    // Names the ride screens read.
    val modelName: String get() = model
    val driverContact: ContactInfo get() = driver
    // The id of the driver the answer names (ContactInfo keeps it in its JSON only), or null.
    val driverId: Int? get() = if (driver.json.isNull("id")) null else driver.json.optInt("id")
}
