/*
 * Lets the user type and pick a place, either as the trip's departure or arrival or as one of two
 * favorite addresses, depending on the map passed in the launching intent. onCreate calls
 * initFromIntent, which reads that map and sets the title, input icon, hint and prefilled text. It
 * then wires the suggestion list and a text watcher to one SuggestionAdapter backed by the
 * suggestions list. When a place is chosen, selectPlace writes it to the search controller state
 * or to the current user's favorites and closes the screen. fetchCurrentLocation checks location
 * permission before handing a place back, and onRequestPermissionsResult retries with a "my
 * location" place once fine location is granted.
 */
package io.ralbetia.padamvx.bookingsearch.autocomplete

import app.tracking.AnalyticsNames

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.account3.Analytics
import app.tracking.AnalyticsTracker
import app.phone.support.HttpClient

import app.location.suggestions.SuggestionAdapter
import app.location.suggestions.SuggestionListener
import app.location.suggestions.SearchEditorActionListener

import app.model.PlaceLocation
import backend.FavoritePositions
import backend.PCustomer

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import app.screen.BaseActivity

import geocoding.GeocodingCallback

import io.ralbetia.padamvx.R

import app.cache.bridge.Place

import text.AutocompleteTextWatcher

import app.util.makeInvisible
import app.util.makeVisible

/**
 * The activity is passed to SuggestionAdapter both as context and as its listener, so suggestion
 * events come back to this instance.
 */
class SearchAutocompleteActivity : BaseActivity(), SuggestionListener {
    private val screenName = "Activity_AUTOCOMPLETE"
    override fun getName(): String = screenName
    @JvmField val analyticsScreenName = AnalyticsNames.screenEventKey(16)
   /**
    * This same list instance is handed to SuggestionAdapter in initRecyclerView, so the adapter
    * and the activity share it.
    */
   private val suggestions: ArrayList<Place> = ArrayList()

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * True means departure and false means arrival. It stays null when the intent map lacks the
     * entry, and selectPlace only updates the search state when it is non-null.
     */
    var isFromPosition: Boolean? = null

    /**
     * Favorite slot being edited: 0 writes the first favorite and any other value writes the
     * second. Null means favorites are not being edited. When set, it takes precedence over
     * isFromPosition for the title, icon and hint.
     */
    var favoritePosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_autocomplete)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // initFromIntent runs once on creation, so the title, icon, hint, text and list
        // listeners are set up a single time and kept when the screen returns.
        initFromIntent()
    }

    override fun onResume() {
        // The appear event is only tracked when a user profile exists; the screen still resumes
        // without one.
        Analytics.userProfile?.let { AnalyticsTracker.trackAppearEvent(it, analyticsScreenName) }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This calls super.onBackPressed rather than this.onBackPressed, so the back click
                // is logged once here and not a second time by the override below.
                Analytics.userProfile?.let { AnalyticsTracker.trackClickSimple(it, analyticsScreenName, getString(R.string.BACK)) }

                super.onBackPressed()
            }
        }
        // Returns true for every item, including ids the when does not handle.
        return true
    }


    override fun onBackPressed() {
        Analytics.userProfile?.let { AnalyticsTracker.trackClickSimple(it, analyticsScreenName, getString(R.string.BACK)) }

        super.onBackPressed()
    }

    fun initFromIntent() {
        (findCachedView(R.id.imageView_clear_autocomplete) as ImageView).setImageDrawable(ContextCompat.getDrawable(this,
            R.drawable.ic_cancel_white_24dp))
        (findCachedView(R.id.imageView_clear_autocomplete) as ImageView).makeInvisible()

            // If the extra is missing or is not a HashMap, the as? cast yields null and none of
            // the setup below runs, so the list and the listeners stay unset.
            val autocompleteValues =
                intent.getSerializableExtra("extra-hashmap") as? HashMap<String, Any?>
            if (autocompleteValues != null) {
                this.isFromPosition = autocompleteValues["extra-is-from-input"] as Boolean?

                this.favoritePosition = autocompleteValues["extra-favorite-position"] as Int?

                var screenTitle =
                        isFromPosition?.let { if (it) getString(R.string.TITLE_YOUR_DEPARTURE_RIDE) else getString(R.string.TITLE_YOUR_ARRIVAL_RIDE)} ?: screenName
                // A favorite slot overrides the departure/arrival title. For example,
                // isFromPosition=true with favoritePosition=1 still shows the favorites title;
                // with neither entry set, the title falls back to screenName.
                this.favoritePosition?.let {
                    screenTitle = getString(R.string.TITLE_FAVORITES)
                }
                this.setScreenTitle(screenTitle)

                // Icon priority: the favorite icon first, then the departure star or destination
                // marker, and the flag when isFromPosition is null.
                setInputIcon(
                    if (favoritePosition != null) R.drawable.ic_favorite_icon_black
                    else isFromPosition?.let { if (it) R.drawable.starting_point_star_small else R.drawable.destination_marker_small } ?:
                        R.drawable.destination_flag_small
                )

                this.isFromPosition?.let {
                    (findCachedView(R.id.searchInput) as EditText).hint = getString(if(it) R.string.departure_hint else R.string.destination_hint)
                }

                // This runs after the departure/destination hint, so in favorites mode the name
                // hint wins.
                this.favoritePosition?.let {
                    (findCachedView(R.id.searchInput) as EditText).hint = getString(R.string.name_hint)
                }

                // Prefilled text is only used when the key is present. The cursor moves to its end
                // and the clear button is shown, so existing text can be wiped at once.
                val inputValue = (if (autocompleteValues.containsKey("extra-input")) autocompleteValues["extra-input"] as String else null)

                    inputValue?.let {
                        (findCachedView(R.id.searchInput) as EditText).setText(it, TextView.BufferType.EDITABLE)
                        (findCachedView(R.id.searchInput) as EditText).setSelection(it.length)
                        this.showClearButton()
                    }
                (findCachedView(R.id.searchInput) as EditText).requestFocus()

                // The list is only built when the intent map was present.
                initRecyclerView()

                (findCachedView(R.id.searchInput) as EditText).setOnEditorActionListener(SearchEditorActionListener(this))
            }

    }

    fun initRecyclerView() {

        val verticalLineDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val autocompleteAdapter = SuggestionAdapter(this, this, suggestions)
        (findCachedView(R.id.innerList) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@SearchAutocompleteActivity)
            adapter = autocompleteAdapter
            addItemDecoration(verticalLineDecoration)
        }
        // Starts the adapter with a null query before the user has typed anything.
        autocompleteAdapter.search(null) {}

        (findCachedView(R.id.searchInput) as EditText).addTextChangedListener(AutocompleteTextWatcher(this, 3, autocompleteAdapter))

    }

    /**
     * Queries the Google Geocoding API by the place's placeId. On success it hands back the same
     * place object, not data from the response. On error it hands back null, unless the activity
     * is finishing, in which case the callback is never invoked. The placeId must be non-null for
     * the !! to pass.
     */
    fun geocodePlace(f: Place, c: (Place?) -> Unit) {

        val urlTemplate = Analytics.placesApiConfig()

        val placeId = f.point.placeId!!

        val onSuccess = { _: Any? -> c(f) }
        val onError = { _: Any? -> if (!isFinishing) c(null) }
        val url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + placeId + "&key=" + urlTemplate.apiKey
        val handler = Handler(Looper.getMainLooper())
        HttpClient.get(url, 1000L, GeocodingCallback(handler, onSuccess, onError, 3))
    }

    /**
     * Without fine or coarse permission, it logs an analytics event and calls back with null. With
     * permission, a known last location hands back f itself, and no last location falls through to
     * geocodePlace, so f then needs a placeId.
     */
    fun fetchCurrentLocation(f: Place, c: (Place?) -> Unit) {

        // The client is fetched again on every call and kept in the lateinit field used below.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        if (!(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                if (Build.VERSION.SDK_INT >= 23) {
                    com.onesignal.j_2.w(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    )
                }
            } else {
                try {
                    Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
            }
            // The event is sent and c receives null right away, whether or not a permission
            // request was made. A later grant is handled in onRequestPermissionsResult instead.
            Analytics.userProfile?.dispatchEvent(
                AnalyticsNames.event(3),
                2,
                hashMapOf<Any?, Any?>("From" to analyticsScreenName, "Type" to getString(R.string.title_activity_home_walking))
            )

            // not authorized
            c.invoke(null)
            return
        }

        // The last known location is asked for on the main thread; without one the place is
        // geocoded instead.
        fusedLocationClient.lastLocation.addOnSuccessListener(ContextCompat.getMainExecutor(this)) { result: Any? ->
            if (result is Location) {
                c.invoke(f)
            } else {
                geocodePlace(f, c)
            }
        }
    }

    /**
     * Each call replaces the click listener. Clearing the text also hides the button again until
     * showClearButton runs next.
     */
    fun showClearButton() {
        (findCachedView(R.id.imageView_clear_autocomplete) as ImageView).makeVisible()
        (findCachedView(R.id.imageView_clear_autocomplete) as ImageView).setOnClickListener {
            (findCachedView(R.id.searchInput) as EditText).setText("")
            (findCachedView(R.id.imageView_clear_autocomplete) as ImageView).makeInvisible()
        }
    }

    /**
     * Only request code 0x1 is handled. A grant whose first entry is fine location re-runs
     * fetchCurrentLocation with a "my location" PlaceLocation whose other fields are null, and
     * selects it if a place comes back. Any other outcome shows a dialog whose OK button opens the
     * application settings screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
            when (requestCode) {
                0x1 -> {
                    if (grantResults.isNotEmpty() &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0] == Manifest.permission.ACCESS_FINE_LOCATION
                    ) {
                        fetchCurrentLocation(PlaceLocation(getString(R.string.LABEL_MY_LOCATION), null, null, null)) { place ->
                            place?.let { selectPlace(this, it) }
                        }
                    } else {
                        val alertBuilder = AlertDialog.Builder(this)
                        alertBuilder.setTitle(getString(R.string.location_permission_required))
                        alertBuilder.setMessage(getString(R.string.location_permission_required_message))
                        alertBuilder.setIcon(
                            ContextCompat.getDrawable(this, R.drawable.ic_warning_32dp_red_white_bg))
                        alertBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                        }
                        alertBuilder.setNegativeButton(getString(R.string.cancel), null)

                        alertBuilder.show()
                    }

                }
            }
            // The superclass is called for every request code, after any handling above.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Puts the drawable at the start of the input and spaces it from the text by the normal
     * padding dimension.
     */
    fun setInputIcon(drawableId: Int) {
        (findCachedView(R.id.searchInput) as EditText).setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, drawableId),
            null,
            null,
            null
        )
        (findCachedView(R.id.searchInput) as EditText).compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.padding_normal)
    }


    /**
     * Views are cached per id. getOrPut treats a stored null as absent, so a found view is looked
     * up only once, while a missing one is searched for again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    fun findCachedView(i: Int): View? = viewCache.getOrPut(i) { findViewById(i) }

    companion object {

        // Stores the picked place as departure/arrival or as a favorite address, then closes the screen.
        @JvmStatic
        fun selectPlace(activity: SearchAutocompleteActivity, f: Place) {
            val isFromPosition = activity?.isFromPosition
            val favoritePosition = activity?.favoritePosition

            // If both fields are set, both branches run. notifyStep is called only after origin or
            // destination has been assigned.
            isFromPosition?.let {
                val searchModel = Analytics.getSearchController()
                if (it) {
                    searchModel.state.origin = f
                    searchModel.notifyStep()
                } else {
                    searchModel.state.destination = f
                    searchModel.notifyStep()
                }
            }
            // The favorite is stored on the current user, and the FavoritePositions holder is
            // created on first use. Slot 0 sets first, and slot 1 or 2 sets second. The user is
            // then saved if a repository exists.
            favoritePosition?.let {
                val start = f.point
                val shortcut = AppState.currentUser as PCustomer
                if (shortcut.favoritePositions == null) {
                    shortcut.favoritePositions = FavoritePositions()
                }
                if (favoritePosition == 0) {
                    shortcut.favoritePositions!!.first = start
                } else {
                    shortcut.favoritePositions!!.second = start
                }
                AppState.userRepository?.save()
            }
            // The screen closes in every case, even when neither field was set and nothing was
            // stored.
            activity.finish()
        }
    }
}
