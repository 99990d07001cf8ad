/*
 * Builds a parcelable search response from a JSONObject: the secondary constructor keeps the
 * object, then fills users from the "user" array and searchRequest from the "search_request"
 * object. Each field parse catches its own JSONException and records its message in errors under
 * that JSON key, so one bad field leaves its default without stopping the others. writeToParcel
 * emits the raw JSON text, users and searchRequest in a fixed order.
 */
package app.parcel

import android.os.Parcel
import app.json.JsonParcelable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SearchResponse(): JsonParcelable {
    companion object {
        @JvmField val CREATOR = TripCreator()
    }
    override fun describeContents(): Int = 0

    @JvmField var json: JSONObject = JSONObject()
    override fun getJson() = json
    @JvmField val errors: HashMap<String, String> = HashMap()
    override fun getErrors() = errors
    @JvmField var users: MutableList<OptionField> = mutableListOf()
    @JvmField var searchRequest: SearchRequest? = null

    /**
     * Parcel values carry no keys, so whatever reads this parcel must take the JSON string, the
     * list and the request in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(json.toString())
        dest.writeTypedList(users)
        dest.writeParcelable(searchRequest, flags)
    }

    /**
     * With null json the object keeps the no-arg state: empty JSON, no users and a null
     * searchRequest, whereas any non-null json always yields a SearchRequest.
     */
    constructor(json: JSONObject?) : this() {
        try {
            if (json != null) {
            this.json = json
            initUsers()
            initSearchRequest()
        }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun initUsers() {
        var arr: JSONArray? = null
        try {
            // isNull is true for both a missing key and a JSON null, so neither one is recorded as
            // an error.
            if (!json.isNull("user")) {
                arr = json.getJSONArray("user")
            }
        } catch (e: JSONException) {
            errors["user"] = e.toString()
        }
        // A missing, null or non-array "user" keeps the empty list. A non-object element is
        // recorded in errors and also keeps the empty list.
        if (arr != null) {
            try {
                val list = mutableListOf<OptionField>()
                for (i in 0 until arr.length()) {
                    list.add(OptionField(arr.getJSONObject(i)))
                }
                this.users = list
            } catch (e: JSONException) {
                errors["user"] = e.toString()
            }
        }
    }

    private fun initSearchRequest() {
        var tmp: JSONObject? = null
        try {
            if (!json.isNull("search_request")) {
                // A "search_request" that is present but not an object is recorded in errors and
                // leaves tmp null.
                tmp = json.getJSONObject("search_request")
            }
        } catch (e: JSONException) {
            errors["search_request"] = e.toString()
        }
        // The request is always created, also when the JSON has none
        this.searchRequest = SearchRequest(tmp)
    }

}
