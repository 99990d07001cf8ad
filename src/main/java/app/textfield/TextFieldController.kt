package app.textfield

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/** Holds a text field's current value as snapshot state. */
class TextFieldController(initial: TextFieldValue) {
    var currentValue: TextFieldValue by mutableStateOf(initial)
}

/** The scroll offset of a text field along its orientation. */
class ScrollPosition(initial: Float, val orientation: Orientation) {
    var offset: Float by mutableFloatStateOf(initial)
    var maximum: Float by mutableFloatStateOf(Float.POSITIVE_INFINITY)
}
