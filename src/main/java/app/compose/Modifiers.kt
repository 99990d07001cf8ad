package app.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.LayoutDirection

/** The modifier chain types. */
typealias Modifier = androidx.compose.ui.Modifier
typealias ComposeModifier = androidx.compose.ui.Modifier

/** The empty modifier. */
object ModifierCompanion {
    @JvmField
    val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

/** A modifier element built per composition by its factory (receiver modifier, composer, changed flags). */
open class ComposedModifier(val factory: (Any?, Any?, Any?) -> Any?) : androidx.compose.ui.Modifier.Element

/** A vertical alignment by bias (-1 top, 0 centre, 1 bottom). */
typealias SizeSpec = BiasAlignment.Vertical

/** Aligns a packed size in a packed space, giving a packed offset. */
fun interface LayoutFunction2 {
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long
}

/** Aligns a width in a space (by layout direction), giving the x position. */
fun interface AlignmentFunction {
    fun align(space: Int, layoutDirection: LayoutDirection): Int
}

/** A pointer input change. */
typealias EventScope = androidx.compose.ui.input.pointer.PointerInputChange
