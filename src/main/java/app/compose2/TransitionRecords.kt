package app.compose2

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.flow.TransitionSpec

/** The spec an enter or exit transition runs with. */
class ContactRecord(val spec: TransitionSpec)

/** The records of a child's enter and exit transitions. */
open class VisibilityHolder {
    val enterState: MutableState<Any?> = mutableStateOf(null)
    val exitState: MutableState<Any?> = mutableStateOf(null)
}

/** A visibility holder whose enter/exit records give the transition specs. */
class Owner : VisibilityHolder()

/** The default transition specs. */
object Booking {
    @JvmField
    val fallbackSpec: TransitionSpec = tween()

    @JvmField
    val springSpec: TransitionSpec = spring()
}
