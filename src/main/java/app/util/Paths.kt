@file:JvmName("Paths")

package app.util

/** A new empty graphics path. */
fun newComposePath(): androidx.compose.ui.graphics.Path = androidx.compose.ui.graphics.Path()
