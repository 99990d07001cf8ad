package app.textinput

import app.text.AnnotatedString
import app.text.AnnotatedStringSaver
import app.text.TextRange
import app.text.TextRangeSaver

// Restores a TextFieldValue from the list written by TextFieldValueSaver; a saved false counts as null.
internal val TextFieldValueRestorer: (Any) -> Any = {
    val list = it as List<*>
    val savedText = list[0]
    val restoredText: AnnotatedString? =
        if (savedText == false || savedText == null) null else AnnotatedStringSaver.restore(savedText) as AnnotatedString
    val annotatedString = restoredText!!
    val savedSelection = list[1]
    val restoredSelection: TextRange? =
        if (savedSelection == false || savedSelection == null) null else TextRangeSaver.restore(savedSelection) as TextRange
    val selection = restoredSelection!!
    TextFieldValue(annotatedString, selection, null)
}
