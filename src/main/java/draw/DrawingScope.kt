package draw

/** The draw scope of a draw modifier, which can draw the content it wraps. */
typealias DrawingScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
