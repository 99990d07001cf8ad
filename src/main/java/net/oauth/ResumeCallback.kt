/*
 * Resumes the waiting coroutine: mode 0 passes the value through, while any other mode resumes
 * with null whatever it is given. A continuation may be resumed only once.
 */
package net.oauth

import kotlin.Result
import kotlin.coroutines.Continuation

class ResumeCallback(
    private val mode: Int,
    private val continuation: Continuation<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                continuation.resumeWith(
                    Result.success(value),
                )
            }
            else -> {
                continuation.resumeWith(
                    Result.success(null),
                )
            }
        }
    }
}
