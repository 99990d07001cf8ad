/*
 * Builds a user profile from a JSON object, reading login type, user id type, a name link, two
 * consent messages and a timezone, each inside its own try so a bad field is logged in errors and
 * the rest still parse. The JSON constructor first delegates to the no-argument one, which seeds
 * timeZone with the device default, then overrides fields found in the JSON. Alias fields mirror
 * parsed values for form code, and writeToParcel writes a subset of the state.
 */
package app.account

import android.os.Parcel
import app.json.JsonParcelable
import app.util.EnumUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.TimeZone

class UserProfile : JsonParcelable {

    @JvmField var id = -1
    override fun getId() = id
    @JvmField var loginType = LoginType.EMAIL
    @JvmField var privateLastName = Link()
    @JvmField var userIdType = UserIdType.ID
    var termsAcceptanceMessage: String? = null
        private set
    var optInMarketMessage: String? = null
        private set

    /**
     * Declared lateinit, but both constructor paths assign it: the no-argument constructor sets
     * the default and the JSON constructor delegates there first.
     */
    lateinit var timeZone :TimeZone

    @JvmField var json = JSONObject()
    override fun getJson() = json
    @JvmField val errors = HashMap<String, String>()
    override fun getErrors() = errors

    /**
     * Empty unless the JSON carries a timezone string; written last to the parcel.
     */
    @JvmField var timezoneId:String = ""

    /** The sign-up form reads these as fields: the name setting and the two consent texts. */
    @JvmField var territory = privateLastName
    @JvmField var termsText: String? = null
    @JvmField var privacyText: String? = null

    constructor(json: JSONObject) : this() {

        this.json = json

        val loginTypeString: String? = try {
            if (json.isNull("login_type")) null else json.getString("login_type")
        } catch (e: JSONException) {
            errors["login_type"] = e.toString()
            null
        }

        // A null or unreadable login_type keeps the EMAIL default rather than calling fromKey.
        if (loginTypeString != null) {
            loginType = EnumUtils.fromKey(LoginType.values(), loginTypeString) as LoginType
        }

        val privateLastNameItem: JSONObject? = try {
            if (json.isNull("private_last_name")) null else json.getJSONObject("private_last_name")
        } catch (je: JSONException) {
            errors["private_last_name"] = je.toString()
            null
        }
        privateLastName = Link(privateLastNameItem)
        territory = privateLastName

        val userIdTypeString: String? = try {
            if (json.isNull("remote_notification_user_id")) null else json.getString("remote_notification_user_id")
        } catch (e: JSONException) {
            errors["remote_notification_user_id"] = e.toString()
            null
        }

        // Unlike loginType, fromKey is called even when remote_notification_user_id is absent or
        // unreadable, with an empty string as the key, so the result comes from fromKey rather
        // than the ID default.
        userIdType = EnumUtils.fromKey(UserIdType.values(), userIdTypeString ?: "") as UserIdType

        // On failure termsAcceptanceMessage keeps its previous value, which is null for a fresh
        // object.
        try {
            val dataItem = if (json.isNull("terms_acceptance_message")) null else json.getString("terms_acceptance_message")
            termsAcceptanceMessage = dataItem
        } catch (je: JSONException) {
            errors["terms_acceptance_message"] = je.toString()
        }

        try {
            val dataItem = if (json.isNull("opt_in_market_message")) null else json.getString("opt_in_market_message")
            optInMarketMessage = dataItem
        } catch (je: JSONException) {
            errors["opt_in_market_message"] = je.toString()
        }
        // Copied only after both messages are parsed; assigning earlier would leave the aliases
        // null.
        termsText = termsAcceptanceMessage
        privacyText = optInMarketMessage


        val timezoneString: String? = try {
            if (json.isNull("timezone")) null else json.getString("timezone")
        } catch (je: JSONException) {
            errors[ "timezone"] = je.toString()
            null
        }

        // A missing timezone leaves timezoneId empty and timeZone at the device default.
        if (timezoneString != null) {
            timezoneId = timezoneString
            // getTimeZone returns GMT for an unrecognised ID.
            timeZone = TimeZone.getTimeZone(timezoneId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as raw JSON, id, login key, link, user id key, the error count and pairs, then timezoneId
     * last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
        dest.writeInt(id)
        dest.writeString(loginType.toKey())
        dest.writeParcelable(privateLastName, flags)
        dest.writeString(userIdType.toKey())

        dest.writeInt(errors.size)
        for ((key, value) in errors) {
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeString(timezoneId)
    }

    constructor() {
        timeZone=TimeZone.getDefault()
    }

    companion object {

        @JvmField
        val CREATOR = ProfileCreator2()
    }

}
