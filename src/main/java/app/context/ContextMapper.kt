/*
 * Lets any (Context) -> Context parameter take a mapper that passes each context through
 * TranslationContext.wrapContext.
 */
package app.context

import android.content.Context
import kotlin.jvm.internal.Lambda

/** Wraps a context through [TranslationContext]. */
object ContextMapper : Lambda<Context>(1), (Context) -> Context {
    override fun invoke(context: Context): Context {
        return TranslationContext.wrapContext(context)
    }
}
