package app.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Converts animated values to vectors and back. */
class VectorConverter(val toVector: (Any?) -> Any?, val fromVector: (Any?) -> Any?)

/** One frame of a decay animation: its value, velocity vector and running flag; onCancel stops it. */
class DecayScope(val converter: VectorConverter, val onCancel: () -> Unit) {
    val valueState: MutableState<Any?> = mutableStateOf(0f)
    var velocityVector: Any? = null
    val runningState: MutableState<Any?> = mutableStateOf(true)
}

/** Stops observing the live data when the effect leaves the composition. */
class DisposeAction(val liveData: LiveData<Any?>, val kind: Int, val observer: Observer<Any?>) : DisposableEffectResult {
    override fun dispose() {
        liveData.removeObserver(observer)
    }
}
