package app.frame

/** The scope of a disposable effect and the result it returns. */
typealias ActionButtonCreator = androidx.compose.runtime.DisposableEffectScope
typealias DisposableEffectScope = androidx.compose.runtime.DisposableEffectScope
typealias DisposableEffectResult = androidx.compose.runtime.DisposableEffectResult

/** Observes frames until stopped. */
open class FrameObserver(private val onFrame: (Long) -> Unit) {
    var active: Boolean = true

    fun frame(timeNanos: Long) {
        if (active) onFrame(timeNanos)
    }

    open fun stop() {
        active = false
    }
}
