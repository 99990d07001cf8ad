/*
 * Builds and shows a RecyclerView list of place suggestions for a search query. search clears five
 * source lists, then fills them from a current-location entry, the address book, stored history,
 * zone or node lookups and, in one mode, a remote autocomplete request. After each source reports,
 * a DeferredStep calls mergeAndNotify, which rebuilds suggestionsList in a fixed order and hands a
 * runnable to the UI thread. suggestionsList belongs to the caller and is mutated in place. Rows
 * show either the place's own name or its point's name, with a type-specific icon and a click
 * listener built from the holder and the place.
 */
package app.location.suggestions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.b_2
import androidx.recyclerview.widget.RecyclerView
import api.response.MultiLambda
import app.account3.Analytics
import app.ui4.CallbackStep
import app.model.NavNode
import app.model.PlaceLocation
import app.cache.bridge.Place
import app.cache.bridge.PlaceSource
import app.config.ForwardingCallback
import app.booking.ApiClient
import app.phone.support.HttpClient
import app.resources.AppUtils
import app.core.AppContext
import app.formula.FormularKind
import app.util.containsIgnoringDiacritics
import app.util.removeDiacritics
import app.util.makeGone
import app.util.makeVisible
import com.stripe.android.stripe3ds2.views.a_2
import io.ralbetia.padamvx.App
import io.ralbetia.padamvx.R
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException

class SuggestionAdapter(
    val context: Activity,
    val listener: SuggestionListener,
    val suggestionsList: ArrayList<Place>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Zone matches in zone mode, or node search results passed in by ResultCallback kind 2.
     */
    var cachedPlaces = ArrayList<Place>()
    /**
     * Remote predictions, capped at 5 by ResultCallback; emptied on failure.
     */
    var apiPlaces = ArrayList<Place>()
    var historyPlaces = ArrayList<Place>()

    var savedPlaces = ArrayList<PlaceLocation>()
    var myLocation = ArrayList<PlaceLocation>()

    // Its ordinal picks the search strategy: 0 remote search, 1 local zones.
    val searchMode = 1

    /**
     * Order is fixed: my location, saved, history, cached, then api. This runs once per finished
     * source, so the list grows as sources report. runOnUiThread runs the runnable at once on the
     * UI thread and otherwise posts it, so step may run first.
     */
    fun mergeAndNotify(step: CallbackStep) {
        suggestionsList.clear()
        suggestionsList.addAll(myLocation)
        suggestionsList.addAll(savedPlaces)
        suggestionsList.addAll(historyPlaces)
        suggestionsList.addAll(cachedPlaces)
        suggestionsList.addAll(apiPlaces)
        context.runOnUiThread(b_2(10, this))
        step.invoke()
    }

    /**
     * Appends the primary and then the secondary address, skipping nulls. Nothing here clears
     * savedPlaces; search clears it beforehand. A non-empty query keeps only addresses containing
     * it, ignoring diacritics.
     */
    fun loadSavedPlaces(query: String, onResult: () -> Unit) {
        Analytics.addressBook().primary?.let { addrs -> savedPlaces.add(addrs) }
        Analytics.addressBook().secondary?.let { addrs -> savedPlaces.add(addrs) }

        if (query.isNotEmpty()) {
            savedPlaces = ArrayList(savedPlaces.filter { it.address.containsIgnoringDiacritics(query) })
        }
        onResult.invoke()
    }

    /**
     * Replaces the list rather than appending, so it holds at most this one entry; the other three
     * constructor arguments are null.
     */
    fun addMyLocation(onResult: () -> Unit) {
        val address = context.getString(R.string.ACTION_USE_MY_LOCATION)
        myLocation = arrayListOf(PlaceLocation(address, null, null, null))
        onResult.invoke()
    }

    fun loadHistory(query: String, onResult: () -> Unit) {
        val context = App.appContext
        val prefs = AppContext.getInstance().preferences
        val jsonStr = prefs.getString("history_suggestions", null)
        // Unparsable JSON ends up the same as a missing preference: no history list.
        val jsonArr = if (jsonStr != null) {
            try {
                JSONArray(jsonStr)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }

        val history = if (jsonArr != null) {
            val list = ArrayList<Place>()
            for (i in 0 until jsonArr.length()) {
                val jsonObj = jsonArr.getJSONObject(i)
                // Entries whose position_type is absent or empty are skipped.
                val typeStr = jsonObj.optString("position_type").let { if (it.isEmpty()) null else it }
                if (typeStr != null) {
                    // Ordinal 0 becomes a NavNode and 1 to 5 a PlaceLocation. valueOf throws
                    // IllegalArgumentException for an unknown name, and nothing here catches it.
                    val place: Place = when (PlaceSource.valueOf(typeStr).ordinal) {
                        0 -> NavNode(jsonObj)
                        1,
                        2,
                        3,
                        4,
                        5 -> PlaceLocation(jsonObj)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    place.refresh()
                    list.add(place)
                }
            }
            list
        } else {
            null
        }

        if (history != null) {
            // An empty query keeps the whole history; otherwise only the first 5 names that match
            // while ignoring diacritics are kept.
            historyPlaces = if (query.isEmpty()) {
                history
            } else {
                 ArrayList(
                    history.filter {
                        it.name.containsIgnoringDiacritics(query)
                    }.take(5)
                )
            }
            onResult.invoke()
        }
    }


    /**
     * A null query is treated as empty.
     */
    fun search(query: String?, onResult: () -> Unit) {
        val q = query ?: ""

        // Every source is emptied so results from an earlier query never merge into this one.
        cachedPlaces.clear()
        apiPlaces.clear()
        historyPlaces.clear()
        savedPlaces.clear()
        myLocation.clear()

        when (FormularKind.kindOf(searchMode)) {
            0 -> {
                // All steps in this branch share one final CallbackStep wrapping onResult.
                val finalStep = CallbackStep(onResult, 15)
                addMyLocation(DeferredStep(this, finalStep, 0))

                loadSavedPlaces(q, DeferredStep(this, finalStep,1))

                loadHistory(q, DeferredStep(this, finalStep,2))

                // Remote and node searches need at least 3 characters after trimming. For example,
                // " ab " trims to 2, so both are skipped.
                if (q.trim().length  >= 3) {
                    val doRemoteSearch = DeferredStep(this, finalStep,3)
                    if (q.isEmpty()) {
                        apiPlaces = ArrayList()
                        doRemoteSearch.invoke()
                    } else {
                        val config = Analytics.placesApiConfig()
                        val onPredictions = ResultCallback(this,doRemoteSearch,0)
                        val onFailure = ResultCallback(this,doRemoteSearch,1)

                        // Asks for autocomplete predictions near the configured coordinates,
                        // radius 300, limited to the configured country, with the query
                        // URL-encoded as UTF-8. Success keeps the first 5 predictions, failure
                        // empties apiPlaces, and either outcome then runs step 3.
                        HttpClient.get(
                            "https://maps.googleapis.com/maps/api/place/autocomplete/json?location=${config.latitude},${config.longitude}&radius=300&components=country:${config.countryCode}&key=${config.apiKey}&input=${URLEncoder.encode(q,"utf8")}",
                            1000L,
                            ForwardingCallback(
                                onFailure,
                                Handler(Looper.getMainLooper()),
                                Ref.ObjectRef(),
                                onPredictions,
                            )
                        )

                    }

                    val doSearchPlaces = DeferredStep(this, finalStep,4)

                    if (q.isEmpty()) {
                        cachedPlaces = ArrayList()
                        doSearchPlaces.invoke()
                    } else {
                        // Results replace cachedPlaces through ResultCallback kind 2; MultiLambda
                        // receives the same doSearchPlaces step.
                        Analytics.apiService().searchNodes(
                            q,
                            null,
                            ResultCallback(
                                this,
                                doSearchPlaces,
                                2,
                            ),
                            MultiLambda(this,8,doSearchPlaces) as (Any?, Any?) -> Unit)
                    }

                }
            }
            // Zone mode filters the zones held by zoneCatalog and merges them synchronously before
            // history is loaded last.
            1 -> {
                val finalStep = CallbackStep(onResult, 16)
                addMyLocation(DeferredStep(this, finalStep,5))
                loadSavedPlaces(q, DeferredStep(this, finalStep,6))

                val doSearchZones = DeferredStep(this, finalStep,7)
                if (q.isEmpty()) {
                    cachedPlaces.addAll(Analytics.zoneCatalog.value.zones)
                } else {
                    cachedPlaces.addAll(
                        ArrayList(
                            Analytics.zoneCatalog.value.zones.filter {
                                // Case-insensitive substring match, with removeDiacritics applied
                                // to both the zone name and the query.
                                removeDiacritics(it.name).contains(removeDiacritics(q), ignoreCase = true)
                            }
                        )
                    )
                }
                doSearchZones.invoke()

                loadHistory(q, DeferredStep(this, finalStep, 8))
            }
        }

    }

    override fun getItemCount(): Int = suggestionsList.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ListenerViewHolder
        val suggestion = suggestionsList[position]
        // Types 0, 2 and 3 show the place's own name; types 1, 4 and 5 show its point's name.
        val text =
            when (suggestion.type.ordinal) {
                0 -> suggestion.name
                1 -> suggestion.point.name
                2 -> suggestion.name
                3 -> suggestion.name
                4 -> suggestion.point.name
                5 -> suggestion.point.name
                else -> throw NoWhenBranchMatchedException()
            }
        val container = holder.view
        container.findViewById<TextView>(R.id.title).setText(text)
        val type = suggestion.type
        // Rows are recycled, so the icon is hidden first; types 1 and 4 have no icon and would
        // otherwise show an earlier row's image.
        container.findViewById<ImageView>(R.id.imageView_autocomplete_suggestion).makeGone()

        val icon =
            when (type.ordinal) {
                0 -> AppUtils.tintDrawable(container.context,R.drawable.current_location_24dp,R.color.colorInk3)
                1 -> null
                2 -> AppUtils.tintDrawable(container.context,R.drawable.history_24dp,R.color.colorInk3)
                3 -> AppUtils.tintDrawable(container.context,R.drawable.amenity_24dp,R.color.colorWarn2)
                4 -> null
                5 -> AppUtils.tintDrawable(container.context,R.drawable.central_station_24dp,R.color.colorInk3)
        else -> throw NoWhenBranchMatchedException()
            }
        icon?.let {
            drawable ->
            container.findViewById<ImageView>(R.id.imageView_autocomplete_suggestion).makeVisible()
            container.findViewById<ImageView>(R.id.imageView_autocomplete_suggestion).setImageDrawable(drawable)
        }
        // The listener is rebuilt on every bind so a recycled row acts on the place it now shows.
        container.setOnClickListener(a_2(holder, 4, suggestion))

    }

    /**
     * Inflates without attaching to parent because RecyclerView adds the view itself; every holder
     * gets the same listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ListenerViewHolder(
            LayoutInflater.from(context).inflate(R.layout.account_suggestion, parent, false),
            listener,
        )
}
