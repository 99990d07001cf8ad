/*
 * Packs three unrelated two-argument functions into one callable, chosen by kind. Kind 0 stores a
 * picked address with its coordinates as the journey origin or destination. Kind 1 finds the
 * earliest occurrence of any listed word in a text. Any other kind adds an element to a coroutine
 * context. What captured and flag mean depends on kind, and the secondary constructor always
 * builds kind 0.
 */
package app.location.suggestions

import app.account3.Analytics
import app.model.PlaceLocation
import kotlin.coroutines.CoroutineContext

class CompositeFunction(
    private val captured: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    constructor(address: String, flag: Boolean) : this(address as Any?, flag, 0)

    override operator fun invoke(arg0: Any?, arg1: Any?): Any? = when (kind) {
        0 -> {
            val latitude = (arg0 as Number).toDouble()
            val longitude = (arg1 as Number).toDouble()
            val journeyStore = Analytics.getSearchController()
            val location = PlaceLocation()
            location.address = captured as String
            location.latitude = latitude
            location.longitude = longitude
            // A true flag sets the origin and a false one the destination; notifyStep runs after
            // either.
            if (flag) {
                journeyStore.state.origin = location
            } else {
                journeyStore.state.destination = location
            }
            journeyStore.notifyStep()
            Unit
        }
        1 -> {
            // First of the words found in the text at or after startIndex, as (index, length).
            val text = arg0 as CharSequence
            // A negative start index is treated as 0.
            val startIndex = (arg1 as Int).coerceAtLeast(0)
            @Suppress("UNCHECKED_CAST")
            val words = captured as List<String>
            // The index-by-index scan covers case-insensitive matching (flag) and any word count
            // other than one, trying the words in list order at each index. For example, text
            // "abcab" with words ["b"], start 2 and a false flag takes indexOf and yields (4, 1).
            val match = if (flag || words.size != 1) {
                (startIndex..text.length).firstNotNullOfOrNull { index ->
                    words.firstOrNull { word ->
                        text.regionMatches(index, word, 0, word.length, flag)
                    }?.let { index to it }
                }
            } else {
                val word = words.single()
                val index = text.indexOf(word, startIndex)
                if (index >= 0) index to word else null
            }
            // Only the matched word's length is kept; null means no word occurs at or after the
            // start.
            match?.let { it.first to it.second.length }
        }
        else -> (arg0 as CoroutineContext) + (arg1 as CoroutineContext.Element)
    }
}
