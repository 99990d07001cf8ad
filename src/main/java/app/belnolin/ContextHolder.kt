package app.belnolin

import kotlin.coroutines.CoroutineContext

/** A flow collector's context, which emissions must come from. */
class ContextHolder(val collectContext: CoroutineContext)
