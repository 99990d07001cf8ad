package app.unit

/** A width and height packed in one Long. */
typealias PackedSize = androidx.compose.ui.unit.IntSize
