package app.foundation

/** A scroll axis (Vertical, Horizontal). */
typealias ScrollOrientation = androidx.compose.foundation.gestures.Orientation

/** Something with an on/off value. */
fun interface Toggle {
    fun isOn(): Boolean
}
