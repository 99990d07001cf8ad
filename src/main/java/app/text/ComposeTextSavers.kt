@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.Saver

// Compose's text value types and their savers, under the names the text-field code uses.
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
typealias TextRange = androidx.compose.ui.text.TextRange

val AnnotatedStringSaver: Saver<AnnotatedString, Any> get() = androidx.compose.ui.text.AnnotatedStringSaver
val TextRangeSaver: Saver<TextRange, Any> get() = androidx.compose.ui.text.TextRange.Saver

/** Saves [value] with [saver]; null stays null so the restorer can tell it apart. */
fun <T : Saver<Original, Saveable>, Original, Saveable : Any> save(value: Original?, saver: T, scope: SaverScope): Any =
    androidx.compose.ui.text.save(value, saver, scope)
