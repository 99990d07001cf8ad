/*
 * Holds a contact's first name and phone number read from a JSON object, keeps that object and a
 * map of per-field parse errors, and flattens all of it into an Android Parcel. The JSON
 * constructor fills the fields once. writeToParcel then writes them in a fixed order, and the
 * CREATOR must read them back in that same order.
 */
package app.model

import android.os.Parcel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.json.JsonParcelable
import java.util.HashMap

class ContactInfo() : JsonParcelable {

    /**
     * Holds the object passed to the JSON constructor itself, so getJson returns that same
     * instance.
     */
    @JvmField var json = JSONObject()
    override fun getJson() = json
    /**
     * Maps a JSON key to the text of the JSONException raised while reading it, and is empty when
     * every present field parsed.
     */
    @JvmField val errors: HashMap<String,String> = hashMapOf()
    override fun getErrors() = errors

    /**
     * The JSON constructor never reads this, so it stays -1 unless set directly.
     */
    @JvmField var id = -1
    override fun getId() = id
    @JvmField var firstName: String = ""

    @JvmField var phoneNumber = ""

    constructor(json: JSONObject): this() {
        this.json = json
        // Each field keeps its default when absent; parse failures are recorded in errors.
        this.firstName = try { if (!this.json.isNull("first_name")) when(String::class.java){
            Int::class.javaPrimitiveType -> json.getInt("first_name") as String
            Long::class.javaPrimitiveType -> json.getLong("first_name") as String
            Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("first_name") as String
            String::class.java -> json.getString("first_name")
            Boolean::class.javaPrimitiveType -> json.getBoolean("first_name") as String
            JSONObject::class.java -> json.getJSONObject("first_name") as String
            JSONArray::class.java -> json.getJSONArray("first_name") as String
            else -> null
        }!! else null }catch (e: JSONException){ errors["first_name"] = e.toString(); null } ?: this.firstName
        this.phoneNumber = try { if (!this.json.isNull("phone_number")) when(String::class.java){
            Int::class.javaPrimitiveType -> json.getInt("phone_number") as String
            Long::class.javaPrimitiveType -> json.getLong("phone_number") as String
            Double::class.javaPrimitiveType, Float::class.javaPrimitiveType -> json.getDouble("phone_number") as String
            String::class.java -> json.getString("phone_number")
            Boolean::class.javaPrimitiveType -> json.getBoolean("phone_number") as String
            JSONObject::class.java -> json.getJSONObject("phone_number") as String
            JSONArray::class.java -> json.getJSONArray("phone_number") as String
            else -> null
        }!! else null }catch (e: JSONException){ errors["phone_number"] = e.toString(); null } ?: this.phoneNumber
    }

    override fun describeContents() = 0

    /**
     * Parcel data carries no field names, so the reader must take json text, id, firstName,
     * phoneNumber, the error count and then each key and value in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(json.toString())
            writeInt(id)
            writeString(firstName)
            writeString(phoneNumber)
            writeInt(errors.size)
            errors.entries.forEach {
                val (key, value) = it
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = JsonBasicInfoCreator()
    }
}
