/*
 * Wraps a word BreakIterator over a String copy of the text. An offset that is already a boundary
 * is returned as is; otherwise the nearest boundary before or after it is returned.
 */
package app.wordbreak

import java.text.BreakIterator
import java.util.Locale

/** Word boundaries of a text in a locale. */
class WordBoundary(locale: Locale, text: CharSequence) {
    val iterator: BreakIterator = BreakIterator.getWordInstance(locale).also { it.setText(text.toString()) }

    /**
     * In "hello world", offset 2 gives 0 and offset 5, itself a boundary, gives 5.
     */
    fun getWordStart(offset: Int): Int = if (iterator.isBoundary(offset)) offset else iterator.preceding(offset)

    fun getWordEnd(offset: Int): Int = if (iterator.isBoundary(offset)) offset else iterator.following(offset)
}
