package app.util

import androidx.compose.ui.unit.Density

/** Dp to pixel conversion against a density (a draw scope is one). */
object DensityUtils {
    /** [dp] in pixels for [density] (a Compose Density, such as a draw or cache draw scope). */
    @JvmStatic
    fun toPx(dp: Float, density: Any): Float = dp * (density as Density).density
}
