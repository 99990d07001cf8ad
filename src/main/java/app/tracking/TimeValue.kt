package app.tracking

/** A float offset (packedValue holds x and y). */
typealias TimeValue = androidx.compose.ui.geometry.Offset
