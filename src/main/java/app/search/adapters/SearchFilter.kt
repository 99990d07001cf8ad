/*
 * Narrows a RecyclerView adapter's data by a typed query in one of two roles picked by mode. Mode
 * 1 filters the server list by name, and any other mode filters territories by key or tags. As an
 * android.widget.Filter, performFiltering builds a FilterResults off the main thread.
 * publishResults then copies that result into the adapter on the main thread and refreshes it. For
 * territories it also switches between the list and the empty-state view.
 */
package app.search.adapters

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import server.settings.ServerListAdapter
import app.territory.TerritoryAdapter
import app.ui.ViewExtensions
import app.ui.ViewHelpers
import text.ranges.StringExtensions
import app.account.Territory as PTerritoryParameters
import app.core.Endpoint as PServer
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary
import io.ralbetia.padamvx.userinfo.account.territory.TerritorySelectionActivity
import java.util.ArrayList
import java.util.Locale

// Mode 1: server list, other modes: territory list (the mode 0 suggestions-cursor role is in
// SearchFilterMoved.kt)
class SearchFilter : Filter {
    /**
     * Fixed at construction, and every override branches on it.
     */
    val mode: Int
    /**
     * Held as Any and cast per mode, so the adapter's type must match mode or the cast throws.
     */
    val target: Any

    constructor(adapter: RecyclerView.Adapter<*>, mode: Int) : super() {
        this.mode = mode
        target = adapter
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (mode) {
            else -> super.convertResultToString(resultValue)
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return when (mode) {
            1 -> {
                val adapter = target as ServerListAdapter
                // A null constraint becomes the text "null" through toString, so it is filtered as
                // that text rather than treated as empty.
                val query = constraint.toString()

                // An empty query restores the full server list. filteredServers is assigned only
                // in publishResults, on the main thread.
                val filtered: Any?
                if (query.isEmpty()) {
                    filtered = adapter.servers
                } else {
                    // Name and query are both lowercased with Locale.ROOT, so case does not matter
                    // whatever the device locale; "PARIS" and "Paris" both reach matches as
                    // "paris".
                    val filteredList = adapter.servers.filter {
                        StringExtensions.matches(
                            it.name.lowercase(Locale.ROOT),
                            query.lowercase(Locale.ROOT),
                            false
                        )
                    } as ArrayList<PServer>
                    filtered = filteredList
                }

                // count is left unset in this mode, so publishResults reads only values here.
                FilterResults().apply {
                    values = filtered
                }
            }
            else -> {
                val adapter = target as TerritoryAdapter
                val query = constraint.toString()
                val results = FilterResults()

                // Both branches read territoriesFrom(adapter.source) again on each call, so every
                // query is applied to the full source and not to the previous result.
                val filteredList: ArrayList<PTerritoryParameters> = when {
                    query.isEmpty() -> {
                        // No constraint, show all
                        ArrayList<PTerritoryParameters>().apply {
                            clear()
                            addAll(TerritoryAdapter.territoriesFrom(adapter.source))
                        }
                    }
                    else -> {
                        // Filter by name or tags
                        val territories = TerritoryAdapter.territoriesFrom(adapter.source)
                        ArrayList<PTerritoryParameters>().apply {
                            // A territory is kept when StringExtensions.includes accepts either
                            // its lowercased geography key or any lowercased tag for the
                            // lowercased query, using the default locale. any stops at the first
                            // matching tag, so a territory is added at most once.
                            territories.forEach { territory ->
                                val nameMatch = StringExtensions.includes(
                                    territory.geography.key.lowercase(Locale.getDefault()),
                                    query.lowercase(Locale.getDefault())
                                )
                                if (nameMatch || territory.tags.any { tag ->
                                        StringExtensions.includes(
                                            tag.lowercase(Locale.getDefault()),
                                            query.lowercase(Locale.getDefault())
                                        )
                                    }
                                ) {
                                    add(territory)
                                }
                            }
                        }
                    }
                }

                // count is set because publishResults uses it to choose between the empty state
                // and the list.
                results.values = filteredList
                results.count = filteredList.size
                results
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        when (mode) {
            1 -> {
                val adapter = target as ServerListAdapter
                adapter.filteredServers = results?.values as ArrayList<PServer>
                adapter.notifyDataSetChanged()
            }
            else -> {
                val adapter = target as TerritoryAdapter
                // The !! makes a null results throw here. Zero matches hides the list, shows the
                // no-territory view and disables the validate button.
                if (results!!.count == 0) {
                    val activity = adapter.context as TerritorySelectionActivity
                    // R.id.recyclerview_territories
                    val recyclerView = activity.findCachedViewById(2131297382) as RecyclerView
                    ViewExtensions.hide(recyclerView)
                    val emptyState = activity.mNoTerritoryFoundView
                    emptyState.mView.visibility = View.VISIBLE
                    // R.id.btn_validate_territory
                    val nextCTA = activity.findCachedViewById(2131296709) as PUIButtonPrimary
                    ViewExtensions.disable(nextCTA)
                } else {
                    // With at least one match, the empty-state view is hidden and the list is
                    // shown again.
                    val activity = adapter.context as TerritorySelectionActivity
                    val emptyState = activity.mNoTerritoryFoundView
                    ViewHelpers.hide(emptyState.mView)
                    // R.id.recyclerview_territories
                    val recyclerView = activity.findCachedViewById(2131297382) as RecyclerView
                    ViewExtensions.show(recyclerView)
                }
                val territories = results.values as ArrayList<PTerritoryParameters>
                // territoryNames is cleared and refilled in place rather than replaced, so the
                // adapter keeps the same list object before notifyDataSetChanged redraws it.
                adapter.territoryNames.apply {
                    clear()
                    addAll(territories)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
