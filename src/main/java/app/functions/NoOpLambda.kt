/*
 * A shared singleton function that takes no arguments, does nothing and always returns null.
 */
package app.functions

object NoOpLambda : () -> Any? {
    override fun invoke(): Any? = null
}
