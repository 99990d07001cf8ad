package app.compose.draw

import androidx.compose.ui.graphics.drawscope.Stroke
import drawing.Compose

/** What a draw cache draws with: the block run on the content draw scope. */
class DrawResult {
    var block: ((Any?) -> Any?)? = null
}

/** A stroke of the given width, as a draw style. */
fun StrokeStyle(width: Float): Compose = Compose(Stroke(width))

object Fill {
    /** Filling, as a draw style. */
    @JvmField
    val Default: Compose = Compose(androidx.compose.ui.graphics.drawscope.Fill)
}

/** The scope of draw calls. */
typealias DrawingScope = androidx.compose.ui.graphics.drawscope.DrawScope
