package api.response

import app.compose.layer.TransformOrigin

/** The packed origin (pivot x in the high 32 bits, pivot y in the low 32 bits) as a graphics-layer origin. */
fun TransformOrigin.toLayerOrigin(): androidx.compose.ui.graphics.TransformOrigin =
  androidx.compose.ui.graphics.TransformOrigin(
    Float.fromBits((packedValue shr 32).toInt()), Float.fromBits((packedValue and 0xffffffffL).toInt())
  )
