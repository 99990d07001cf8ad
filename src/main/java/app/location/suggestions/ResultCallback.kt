package app.location.suggestions

import app.cache.bridge.Place

/**
 * Stores search results in the adapter (an empty list on failure),
 * then runs the given step.
 */
class ResultCallback(
    private val owner: SuggestionAdapter,
    private val callback: DeferredStep,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        when (index) {
            // Keeps only the first 5 predictions. A non-list response throws before the step runs.
            0 -> owner.apiPlaces = ArrayList((response as ArrayList<Place>).take(5))
            1 -> owner.apiPlaces = ArrayList()
            else ->
                owner.cachedPlaces = ArrayList(response as ArrayList<Place>)
        }
        // Runs after the store so that the merge sees the new list.
        callback.invoke()
    }
}
