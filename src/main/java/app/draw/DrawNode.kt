package app.draw

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws into a draw scope. */
fun interface DrawHandler {
    fun draw(scope: DrawScope)
}

/** A node drawing through its handler. */
class DrawNode(var drawHandler: DrawHandler)
