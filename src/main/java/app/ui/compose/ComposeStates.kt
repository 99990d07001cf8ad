package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.effects.EffectTarget
import app.frame.FrameObserver

/** A drag offset between 0 and its maximum. */
class DragState {
    val offsetState: MutableState<Any?> = mutableStateOf(0f)
    val maxOffsetState: MutableState<Any?> = mutableStateOf(Float.MAX_VALUE)

    fun currentOffset(): Float = (offsetState.value as Number).toFloat()
}

/** What a disposable effect undoes when it leaves the composition; code tells the target's kind. */
class DisposeAction(val code: Int, val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (val t = target) {
            is EffectTarget -> t.dispose()
            is FrameObserver -> t.stop()
            is AutoCloseable -> t.close()
        }
    }
}

typealias DisposeEffectResult = DisposeAction
