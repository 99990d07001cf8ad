package app.ui4

import androidx.compose.runtime.DisposableEffectResult

/** An effect's result with nothing to undo on dispose. */
class Owner : DisposableEffectResult {
    override fun dispose() {
    }
}
