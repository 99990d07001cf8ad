/*
 * Saves a TextFieldValue as a two-element list, the annotated string first and then the selection,
 * each through its own saver; TextFieldValueRestorer reads the list back in that order, so the
 * order must not change.
 */
package app.textinput

import app.saveable.SaverScope
import app.text.AnnotatedStringSaver
import app.text.TextRangeSaver
import app.text.save

object TextFieldValueSaver : (SaverScope, TextFieldValue) -> Any {

    override operator fun invoke(scope: SaverScope, value: TextFieldValue): Any {
        val annotatedString = value.annotatedString
        return listOf(
            save(annotatedString, AnnotatedStringSaver, scope), save(
                value.selection,
                TextRangeSaver,
                scope
            )
        )
    }
}
