/*
 * Forwards its argument to the delegate. Kind 0 passes a Place only when it is non-null; other
 * kinds cast to a list and always forward.
 */
package app.location.suggestions

import app.cache.bridge.Place

class NullableConsumer(
    private val kind: Int,
    private val delegate: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> (v as Place?)?.let { delegate.invoke(it) }
            else -> delegate.invoke(v as List<*>)
        }
    }
}
