package app.support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

/** Small helpers the response lambdas share: coroutine failure reporting and text formatting. */
object Support {
    /** Hands a failure to the context's exception handler (or the thread's uncaught handler). */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun handleException(context: CoroutineContext, exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    /** Fills the template's format specifiers with the arguments (String.format). */
    @JvmStatic
    fun format(template: String, vararg args: Any?): String = String.format(template, *args)
}
