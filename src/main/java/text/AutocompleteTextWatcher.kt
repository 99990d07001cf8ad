package text

import android.text.Editable
import android.text.TextWatcher
import app.location.suggestions.SuggestionAdapter
import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity

/**
 * Search field watcher of the place search: each change searches the suggestions again and shows
 * the clear button while there is text. kind tells which field it watches (3: the place search).
 */
class AutocompleteTextWatcher(
    private val activity: SearchAutocompleteActivity,
    private val kind: Int,
    private val adapter: SuggestionAdapter,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString() ?: ""
        if (query.isNotEmpty()) {
            activity.showClearButton()
        }
        adapter.search(query) {}
    }
}
