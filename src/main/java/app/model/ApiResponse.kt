/*
 * Parses an API reply into an id, a numeric code and a message, and carries it across Android
 * parcels. A field that fails to convert is skipped, and its exception text is stored in errors
 * under the JSON key. The parcel holds the raw JSON text, then id, code, message, then the error
 * count and key/value pairs. CREATOR reads them back in that same order, so writeToParcel and
 * createFromParcel must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

public class ApiResponse() : JsonParcelable {
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String, String> = hashMapOf()
    override fun getErrors() = errors
    @JvmField var id: Int = -1
    override fun getId() = id
    @JvmField public var code: Int = -1
    @JvmField public var message: String = ""

    public constructor(json: JSONObject) : this() {
        try {
            this.json = json
            try {
                // isNull is true for a missing key or a JSON null, so either case keeps the
                // default -1 instead of throwing.
                id = (if (json.isNull("id")) null else json.getInt("id")) ?: id
            } catch (error: JSONException) {
                errors["id"] = error.toString()
            }

            // Without a readable code the message is left unparsed
            code = try {
                if (json.isNull("code")) null else json.getInt("code")
            } catch (error: JSONException) {
                errors["code"] = error.toString()
                null
            } ?: return

            try {
                message = (if (json.isNull("message")) null else json.getString("message")) ?: message
            } catch (error: JSONException) {
                errors["message"] = error.toString()
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, supports: Int) {
        parcel.writeString(json.toString())
        parcel.run{
            writeInt(id)
writeInt(code)
writeString(message)
        }
        errors.let { map ->
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<ApiResponse> {
        override fun createFromParcel(parcel: Parcel): ApiResponse {
            // The constructor re-parses the JSON and may refill errors, so the parcel values are
            // applied on top of it and errors is cleared before the stored pairs are restored.
            return ApiResponse(JSONObject(parcel.readString())).apply{
                parcel.run{
                    id=readInt()
code=readInt()
message=readString() ?: ""
                }
                errors.clear()
                val mapSize: Int = parcel.readInt()
                for (i in 0 until mapSize) {
                    val key: String = parcel.readString()!!
                    val value: String = parcel.readString()!!
                    errors[key] = value
                }
            }
        }

        override fun newArray(size: Int): Array<ApiResponse?> {
            return arrayOfNulls(size)
        }
    }

}
