package app.holder

import java.lang.ref.WeakReference

/** Holds the API client weakly. */
class ClientHolder(@JvmField val client: WeakReference<*>)
