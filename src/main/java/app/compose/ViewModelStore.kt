package app.compose

import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The enter/exit transition of an animated-visibility child: the state it is in and the state it
 * is heading to, both snapshot state so readers are told of changes.
 */
class ViewModelStore(initial: EnterExitState) {
    val current: MutableState<EnterExitState> = mutableStateOf(initial)
    val targetState: MutableState<EnterExitState> = mutableStateOf(initial)

    fun currentState(): EnterExitState = current.value
}
