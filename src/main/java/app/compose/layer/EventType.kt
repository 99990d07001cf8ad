package app.compose.layer

import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** An Android paint with the color and shader a brush sets on it. */
class EventType(@JvmField val paint: Paint) {
    @JvmField
    var shader: Shader? = null

    @JvmField
    var color: Long = 0L

    /** Sets the packed Compose color, converted to the paint's ARGB color. */
    fun setColor(color: Long) {
        this.color = color
        paint.color = Color(color.toULong()).toArgb()
    }
}
