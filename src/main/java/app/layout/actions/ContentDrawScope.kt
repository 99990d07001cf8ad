package app.layout.actions

/** The draw scope of a draw modifier, which can draw the content it wraps. */
typealias ContentDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
