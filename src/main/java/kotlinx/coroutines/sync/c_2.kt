package kotlinx.coroutines.sync

/** A mutex lock request, holding the owner [x] it locks for (unlocking passes that owner back). */
class c_2(@JvmField val x: Any?)
