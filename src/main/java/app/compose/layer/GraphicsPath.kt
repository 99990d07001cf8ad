package app.compose.layer

import android.graphics.Matrix

/** A path backed by an Android path, with the matrix used to transform it. */
class GraphicsPath(val path: android.graphics.Path = android.graphics.Path()) {
    val matrix: Matrix = Matrix()
}
