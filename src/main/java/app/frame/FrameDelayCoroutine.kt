/*
 * Suspends for about one 60 Hz frame, then passes the current nanosecond timestamp to the callback
 * and returns whatever it returns.
 */
package app.frame

import kotlinx.coroutines.delay

internal class FrameDelayCoroutine<R>(private val onFrame: (Long) -> R) {
    suspend operator fun invoke(): R
    {
        // Long division truncates 1000/60 to 16 ms, just under a true 16.67 ms frame.
        delay(1000L / 60L)
        // The timestamp is read after the delay, so it marks when the frame fires.
        val l = System.nanoTime()
        return onFrame.invoke(l)
    }
}
