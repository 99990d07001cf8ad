package app.compose.layer

/** A shape (outline of a size, direction and density). */
typealias ThemeColors = androidx.compose.ui.graphics.Shape
