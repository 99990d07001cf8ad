/*
 * Holds one contact parsed from a JSON object and lets it pass between Android components as a
 * Parcelable. The JSON constructor reads each key into a field. When a key is missing or null, the
 * field falls back to an empty string, false or null. A JSONException on any key is recorded in
 * errors instead of stopping the parse. writeToParcel writes the kept source json first, then the
 * fields and the error map, in a fixed order that any reader must follow.
 */
package app.model

import android.os.Parcel
import app.json.JsonParcelable
import app.util.EnumUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The no-argument constructor leaves every field at its default, and the JSON constructor starts
 * from it and overwrites fields one key at a time.
 */
class EmergencyContact() : JsonParcelable {

    @JvmField var contactId = ""
    @JvmField var name = ""
    @JvmField var email = ""
    @JvmField var phoneNumber = ""
    @JvmField var isEmergencyContact:Boolean = false
    @JvmField var isNotifyContact:Boolean = false
    /**
     * Stays null unless the status key is present and non-null; see the enum lookup at the end of
     * the JSON constructor.
     */
    @JvmField var notifySubscriptionStatus:ContactNotifyState? = null

    /**
     * Maps a JSON key to the text of the exception raised while reading it; a key appears here
     * only if its read failed, and the field it feeds keeps its default value.
     */
    @JvmField var errors = HashMap<String, String>()
    override fun getErrors(): HashMap<String, String> {
        return errors
    }

    /**
     * The json structure this contact was parsed from
     */
    @JvmField var json: JSONObject = JSONObject()
    override fun getJson(): JSONObject {
        return json
    }

    /**
     * Each key is read in its own try block, so a failure on one key is recorded and the next key
     * is still read. For example, {"id": 7, "is_emergency_contact": "yes"} gives contactId "7",
     * because getString coerces the number. getBoolean rejects "yes", so errors gets an
     * is_emergency_contact entry and the flag stays false.
     */
    constructor(json: JSONObject) : this() {
        try {
            this.json = json
            try {
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case takes the else branch and the default.
                if (!this.json.isNull("id")) {
                    // The conditions compare constant classes, and only String::class ==
                    // String::class holds. So getString is the branch taken, the else null is
                    // never reached, and the !! does not throw here.
                    contactId = when {
                        String::class == Int::class -> json.getInt("id") as String
                        String::class == Long::class -> json.getLong("id") as String
                        String::class == Double::class || String::class == Float::class -> json.getDouble("id") as String
                        String::class == String::class -> json.getString("id") as String
                        String::class == Boolean::class -> json.getBoolean("id") as String
                        String::class == JSONObject::class -> json.getJSONObject("id") as String
                        String::class == JSONArray::class -> json.getJSONArray("id") as String
                        else -> null
                    }!!
                }
                else {
                    contactId = ""
                }
            }
            catch (ex:JSONException) {
                errors["id"] = ex.toString()
            }
            try {
                if (!this.json.isNull("name")) {
                    name = when {
                        String::class == Int::class -> json.getInt("name") as String
                        String::class == Long::class -> json.getLong("name") as String
                        String::class == Double::class || String::class == Float::class -> json.getDouble("name") as String
                        String::class == String::class -> json.getString("name") as String
                        String::class == Boolean::class -> json.getBoolean("name") as String
                        String::class == JSONObject::class -> json.getJSONObject("name") as String
                        String::class == JSONArray::class -> json.getJSONArray("name") as String
                        else -> null
                    }!!
                }
                else {
                    name = ""
                }
            }
            catch (ex:JSONException) {
                errors["name"] = ex.toString()
            }
            try {
                if (!this.json.isNull("email")) {
                    email = when {
                        String::class == Int::class -> json.getInt("email") as String
                        String::class == Long::class -> json.getLong("email") as String
                        String::class == Double::class || String::class == Float::class -> json.getDouble("email") as String
                        String::class == String::class -> json.getString("email") as String
                        String::class == Boolean::class -> json.getBoolean("email") as String
                        String::class == JSONObject::class -> json.getJSONObject("email") as String
                        String::class == JSONArray::class -> json.getJSONArray("email") as String
                        else -> null
                    }!!
                }
                else {
                    email = ""
                }
            }
            catch (ex:JSONException) {
                errors["email"] = ex.toString()
            }
            try {
                if (!this.json.isNull("phone_number")) {
                    phoneNumber = when {
                        String::class == Int::class -> json.getInt("phone_number") as String
                        String::class == Long::class -> json.getLong("phone_number") as String
                        String::class == Double::class || String::class == Float::class -> json.getDouble("phone_number") as String
                        String::class == String::class -> json.getString("phone_number") as String
                        String::class == Boolean::class -> json.getBoolean("phone_number") as String
                        String::class == JSONObject::class -> json.getJSONObject("phone_number") as String
                        String::class == JSONArray::class -> json.getJSONArray("phone_number") as String
                        else -> null
                    }!!
                }
                else {
                    phoneNumber = ""
                }
            }
            catch (ex:JSONException) {
                errors["phone_number"] = ex.toString()
            }
            try {
                // For the flags only the Boolean::class == Boolean::class branch holds, so
                // getBoolean accepts true, false or the strings "true" and "false"; any other
                // value throws and is recorded in errors.
                if (!this.json.isNull("is_emergency_contact")) {
                    isEmergencyContact = when {
                        Boolean::class == Int::class -> json.getInt("is_emergency_contact") as Boolean
                        Boolean::class == Long::class -> json.getLong("is_emergency_contact") as Boolean
                        Boolean::class == Double::class || Boolean::class == Float::class -> json.getDouble("is_emergency_contact") as Boolean
                        Boolean::class == String::class -> json.getString("is_emergency_contact") as Boolean
                        Boolean::class == Boolean::class -> json.getBoolean("is_emergency_contact") as Boolean
                        Boolean::class == JSONObject::class -> json.getJSONObject("is_emergency_contact") as Boolean
                        Boolean::class == JSONArray::class -> json.getJSONArray("is_emergency_contact") as Boolean
                        else -> null
                    }!!
                }
                else {
                    isEmergencyContact = false
                }
            }
            catch (ex:JSONException) {
                errors["is_emergency_contact"] = ex.toString()
            }
            try {
                if (!this.json.isNull("is_notify_contact")) {
                    isNotifyContact = when {
                        Boolean::class == Int::class -> json.getInt("is_notify_contact") as Boolean
                        Boolean::class == Long::class -> json.getLong("is_notify_contact") as Boolean
                        Boolean::class == Double::class || Boolean::class == Float::class -> json.getDouble("is_notify_contact") as Boolean
                        Boolean::class == String::class -> json.getString("is_notify_contact") as Boolean
                        Boolean::class == Boolean::class -> json.getBoolean("is_notify_contact") as Boolean
                        Boolean::class == JSONObject::class -> json.getJSONObject("is_notify_contact") as Boolean
                        Boolean::class == JSONArray::class -> json.getJSONArray("is_notify_contact") as Boolean
                        else -> null
                    }!!
                }
                else {
                    isNotifyContact = false
                }
            }
            catch (ex:JSONException) {
                errors["is_notify_contact"] = ex.toString()
            }
            try {
                // Unlike the other string keys, a missing or null status yields null here rather
                // than an empty string, so notifySubscriptionStatus stays null.
                val notifySubscriptionStatusDisplay = if (!this.json.isNull("notify_contact_subscription_status_display")) {
                    when {
                        String::class == Int::class -> json.getInt("notify_contact_subscription_status_display") as String
                        String::class == Long::class -> json.getLong("notify_contact_subscription_status_display") as String
                        String::class == Double::class || String::class == Float::class -> json.getDouble("notify_contact_subscription_status_display") as String
                        String::class == String::class -> json.getString("notify_contact_subscription_status_display") as String
                        String::class == Boolean::class -> json.getBoolean("notify_contact_subscription_status_display") as String
                        String::class == JSONObject::class -> json.getJSONObject("notify_contact_subscription_status_display") as String
                        String::class == JSONArray::class -> json.getJSONArray("notify_contact_subscription_status_display") as String
                        else -> null
                    }!!
                }
                else {
                    null
                }

                notifySubscriptionStatus = if (notifySubscriptionStatusDisplay != null) {
                    // EnumUtils.fromValue matches the display string against the
                    // ContactNotifyState values, and the result is cast to the nullable enum type.
                    EnumUtils.fromValue(ContactNotifyState.values(), notifySubscriptionStatusDisplay) as ContactNotifyState?
                }
                else {
                    null
                }

            }
            catch (ex:JSONException) {
                errors["notify_contact_subscription_status_display"] = ex.toString()
            }
        } catch (ex: JSONException) {
            // Records the exception under its own text as the key and prints its stack trace.
            errors[ex.toString()] = try {
            } finally {
                ex.printStackTrace()
            }.toString()
        }
    }

    /**
     * Returns 0 because the parcel holds only strings, bytes and ints, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the source JSON first, then the four strings and the two flags as one byte each (1
     * for true, 0 for false). The status and then the error entries follow. A reader must consume
     * the values in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
        dest.writeString(contactId)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeByte(if (isEmergencyContact) 1.toByte() else 0.toByte())
        dest.writeByte(if (isNotifyContact) 1.toByte() else 0.toByte())
        // The status string, or null when there is no status.
        dest.writeString(notifySubscriptionStatus?.stringValue())

        // The count goes before the pairs so a reader knows how many key and value strings follow;
        // an empty map writes 0 and nothing more.
        dest.writeInt(errors.size)
        for(entry in errors.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
    }

    companion object {
        @JvmField val CREATOR = EnumItemCreator()
    }
}
