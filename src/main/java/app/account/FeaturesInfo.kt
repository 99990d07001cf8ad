package app.account

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

/**
 * The app features the server enables ("features" of the parameters). anonymousAccessEnabled
 * ("anonymous_access", true when absent) lets signed-out users reach home. writeToParcel follows
 * the order AttachmentCreator reads.
 */
class FeaturesInfo() : Parcelable {
    @JvmField var json: JSONObject = JSONObject()
    @JvmField var id: Int = -1
    @JvmField var firstConfig: BaseConfig? = null
    @JvmField var secondConfig: BaseConfig? = null
    @JvmField var enabled: Boolean = false
    @JvmField var visible: Boolean = false
    @JvmField var thirdConfig: BaseConfig? = null
    @JvmField var fourthConfig: BaseConfig? = null
    @JvmField var fifthConfig: BaseConfig? = null
    @JvmField var sixthConfig: BaseConfig? = null
    @JvmField val errors: HashMap<String, String> = HashMap()
    @JvmField var anonymousAccessEnabled: Boolean = true

    constructor(json: JSONObject) : this() {
        this.json = json
        enabled = json.optBoolean("enabled", false)
        visible = json.optBoolean("visible", false)
        anonymousAccessEnabled = json.optBoolean("anonymous_access", true)
    }

    override fun describeContents(): Int = 0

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
        if (errors.isNotEmpty()) {
            parcel.writeInt(errors.size)
            for ((key, value) in errors) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = AttachmentCreator()
    }
}
