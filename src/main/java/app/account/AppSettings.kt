/*
 * Builds the regional settings from a server JSON object and carries them between components as a
 * Parcelable. The JSON constructor stores the object first, then pulls each key through read,
 * which turns a missing or null key into null and a type mismatch into an errors entry. Non-null
 * fields then fall back to their defaults with ?:. writeToParcel writes the fields in a fixed
 * order that the creator must read back in the same order. The service getters read straight from
 * the stored JSON, not from fields.
 */
package app.account

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * The regional contact and branding settings: name, phone contacts, version, locale, theme and
 * colours, images, analytics key and support details. Missing keys keep the defaults; a bad value
 * is kept in errors. Parcel layout (read back by ArticleCreator): json,
 * id, name, contacts, version, locale, theme, primaryColor, secondaryColor, accentColor,
 * fontFamily, iconUrl, splashUrl, analyticsKey, supportEmail, supportPhone, privacyUrl, errors
 * (count and pairs).
 */
class AppSettings() : JsonParcelable {
    @JvmField var json = JSONObject()
    @JvmField val errors = HashMap<String, String>()
    @JvmField var id = -1
    @JvmField var name: String? = null
    @JvmField var contacts = ArrayList<PhoneContact>()
    @JvmField var version: String? = null
    @JvmField var locale: String? = null
    @JvmField var theme: String? = null
    @JvmField var primaryColor = ""
    @JvmField var secondaryColor = ""
    @JvmField var accentColor = ""
    @JvmField var fontFamily = ""
    @JvmField var iconUrl = ""
    @JvmField var splashUrl = ""
    @JvmField var analyticsKey = ""
    @JvmField var supportEmail = ""
    @JvmField var supportPhone = ""
    @JvmField var privacyUrl = ""
    /** The configured territory display name ("territory_name"); empty when not set. */
    @JvmField var territoryName = ""

    constructor(json: JSONObject) : this() {
        // This must come first, because read consults this.json, so the keys below are looked up
        // in the new object and not in the empty default.
        this.json = json
        // isNull is true for a missing key and for JSON null, so {} keeps id at -1. With
        // {"id":"x"}, getInt throws, the exception text is stored under "id", and id also stays
        // -1.
        id = read("id") { json.getInt(it) } ?: id
        // There is no fallback here, so name, version, locale and theme become null when the key
        // is missing, null or of the wrong type.
        name = read("name") { json.getString(it) }
        read("contacts") { json.getJSONArray(it) }?.let { array ->
            for (i in 0 until array.length()) {
                val contact = array.getJSONObject(i)
                // optString gives an empty string for a missing field. Only the array lookup is
                // inside read, so an element that is not an object throws JSONException out of
                // this constructor.
                contacts.add(PhoneContact(contact.optString("display_name"), contact.optString("phone_number")))
            }
        }
        version = read("version") { json.getString(it) }
        locale = read("locale") { json.getString(it) }
        theme = read("theme") { json.getString(it) }
        // Colours and URLs keep their empty-string default when absent or unreadable, so readers
        // never see null in these fields.
        primaryColor = read("primary_color") { json.getString(it) } ?: primaryColor
        secondaryColor = read("secondary_color") { json.getString(it) } ?: secondaryColor
        accentColor = read("accent_color") { json.getString(it) } ?: accentColor
        fontFamily = read("font_family") { json.getString(it) } ?: fontFamily
        iconUrl = read("icon_url") { json.getString(it) } ?: iconUrl
        splashUrl = read("splash_url") { json.getString(it) } ?: splashUrl
        analyticsKey = read("analytics_key") { json.getString(it) } ?: analyticsKey
        supportEmail = read("support_email") { json.getString(it) } ?: supportEmail
        supportPhone = read("support_phone") { json.getString(it) } ?: supportPhone
        privacyUrl = read("privacy_url") { json.getString(it) } ?: privacyUrl
        territoryName = read("territory_name") { json.getString(it) } ?: territoryName
    }

    /**
     * Returns the getter's value, or null for a missing or null key. When the getter throws, it
     * returns null and records the exception text under the JSON key, replacing any earlier text
     * for that key.
     */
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
        parcel.writeString(name)
        parcel.writeTypedList(contacts)
        parcel.writeString(version)
        parcel.writeString(locale)
        parcel.writeString(theme)
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryColor)
        parcel.writeString(accentColor)
        parcel.writeString(fontFamily)
        parcel.writeString(iconUrl)
        parcel.writeString(splashUrl)
        parcel.writeString(analyticsKey)
        parcel.writeString(supportEmail)
        parcel.writeString(supportPhone)
        parcel.writeString(privacyUrl)
        // Errors go as a count followed by key and value pairs, and the reader needs the count to
        // know how many pairs follow.
        parcel.writeInt(errors.size)
        for ((key, value) in errors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ArticleCreator()
    }

    /** Service details and links for the contact screen; each is empty when not set. */
    val serviceSchedule: String get() = json.optString("service_schedule", "")
    /**
     * Each getter looks its key up in the current json object at call time, so replacing json
     * changes the result, and a missing key gives the empty default.
     */
    val servicePrice: String get() = json.optString("service_price", "")
    val serviceEquipment: String get() = json.optString("service_equipment", "")
    val contactForm: String get() = json.optString("contact_form", "")
    val cguUrl: String get() = json.optString("cgu_url", "")
    val legalTermsUrl: String get() = json.optString("legal_terms_url", "")
}
