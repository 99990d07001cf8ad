package callbacks

/**
 * Passes what it receives on to [target], a one-argument function. [kind] names the caller's use
 * (29: a request's answer handed to its success step; 4: a text-field edit handed to its binder).
 */
class ForwardLambda(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
