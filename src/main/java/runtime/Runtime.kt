package runtime

import java.util.concurrent.atomic.AtomicReference

/** A frame awaiter of a frame clock: the callback to run with the frame time. */
class FrameWaiter(val onFrame: (Long) -> Any?)

/** A clock that sends frames to its awaiters; awaiters are changed under lock. */
class FrameClock {
    val lock = Any()
    val awaiters: MutableList<FrameWaiter> = ArrayList()

    fun hasAwaiters(): Boolean = synchronized(lock) { awaiters.isNotEmpty() }

    fun sendFrame(timeNanos: Long) {
        val toRun = synchronized(lock) { ArrayList(awaiters).also { awaiters.clear() } }
        toRun.forEach { it.onFrame(timeNanos) }
    }
}

/** A latch whose waiters are released when it opens; waiters are changed under lock. */
class AwaitLatch {
    val lock = Any()
    val awaiters: MutableList<Any?> = ArrayList()
    var isOpen: Boolean = false
}

/** The lifecycle states of a composition runner. */
typealias FlowState = androidx.compose.runtime.Recomposer.State

/** Runs compositions; when shut down it keeps the cause. */
class CompositionRunner {
    val lock = Any()
    var closeCause: Throwable? = null
    val state: AtomicReference<FlowState> = AtomicReference(FlowState.Inactive)
}

/** Invalidates a recompose scope. */
fun interface Invalidator {
    fun invalidate(scope: OwnerRef, instance: Any?): Any?
}

/** A recompose scope and what invalidates it (null once disposed). */
class OwnerRef(var applier: Invalidator?)
