package app.account

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * The regional feature switches: six feature links (each read from the key named like the field,
 * e.g. "first_config") and the enabled and visible flags. Missing keys keep the defaults; a bad
 * value is kept in errors. Parcel layout (read back by
 * AttachmentCreator): json, id, firstConfig, secondConfig, enabled, visible, thirdConfig,
 * fourthConfig, fifthConfig, sixthConfig, errors (count and pairs).
 */
class FeaturesInfo() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val errors = HashMap<String, String>()
    @JvmField var id = -1
    @JvmField var firstConfig: BaseConfig? = BaseConfig()
    @JvmField var secondConfig: BaseConfig? = BaseConfig()
    @JvmField var enabled = false
    @JvmField var visible = false
    @JvmField var thirdConfig: BaseConfig? = BaseConfig()
    @JvmField var fourthConfig: BaseConfig? = BaseConfig()
    @JvmField var fifthConfig: BaseConfig? = BaseConfig()
    @JvmField var sixthConfig: BaseConfig? = BaseConfig()
    /** Whether signed-out users may use the app ("anonymous_access_enabled"). */
    @JvmField var anonymousAccessEnabled = false

    constructor(json: JSONObject) : this() {
        this.json = json
        id = read("id") { json.getInt(it) } ?: id
        firstConfig = BaseConfig(read("first_config") { json.getJSONObject(it) })
        secondConfig = BaseConfig(read("second_config") { json.getJSONObject(it) })
        enabled = read("enabled") { json.getBoolean(it) } ?: enabled
        visible = read("visible") { json.getBoolean(it) } ?: visible
        thirdConfig = BaseConfig(read("third_config") { json.getJSONObject(it) })
        fourthConfig = BaseConfig(read("fourth_config") { json.getJSONObject(it) })
        fifthConfig = BaseConfig(read("fifth_config") { json.getJSONObject(it) })
        sixthConfig = BaseConfig(read("sixth_config") { json.getJSONObject(it) })
        anonymousAccessEnabled = read("anonymous_access_enabled") { json.getBoolean(it) } ?: anonymousAccessEnabled
    }

    private fun <T> read(key: String, get: (String) -> T): T? = try {
        if (json.isNull(key)) null else get(key)
    } catch (e: JSONException) {
        errors[key] = e.toString()
        null
    }

    override fun getJson() = json

    override fun getId() = id

    override fun getErrors() = errors

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(json.toString())
        parcel.writeInt(id)
        parcel.writeParcelable(firstConfig, flags)
        parcel.writeParcelable(secondConfig, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeParcelable(thirdConfig, flags)
        parcel.writeParcelable(fourthConfig, flags)
        parcel.writeParcelable(fifthConfig, flags)
        parcel.writeParcelable(sixthConfig, flags)
        parcel.writeInt(errors.size)
        for ((key, value) in errors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AttachmentCreator()
    }
}
