/*
 * A callable that does nothing when invoked, with two shared instances.
 */
package app.debug

class NoOpAction(kind: Int) : () -> Unit {
    override operator fun invoke() {
    }

    companion object {
        @JvmField
        val ZERO_INSTANCE = NoOpAction(0)

        @JvmField
        val ONE_INSTANCE = NoOpAction(1)
    }
}
