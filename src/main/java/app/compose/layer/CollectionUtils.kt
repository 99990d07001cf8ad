package app.compose.layer

import androidx.compose.ui.graphics.Color

/** Helpers on packed Compose colors (the long value of a Color). */
object CollectionUtils {
    @JvmField
    val stable: Int = 0

    @JvmStatic
    fun alphaOf(color: Long): Float = Color(color.toULong()).alpha

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun isSameColor(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun colorToString(color: Long): String = Color(color.toULong()).toString()
}
