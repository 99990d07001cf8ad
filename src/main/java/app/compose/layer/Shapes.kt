package app.compose.layer

/** An outline of a shape (rectangle, rounded rectangle or generic path). */
typealias Outline = androidx.compose.ui.graphics.Outline

/** A graphics path. */
typealias Path = androidx.compose.ui.graphics.Path
