/*
 * Deferred action that reports a read of id to the owner's observer when invoked.
 */
package app.layout.actions

class SnapshotReadAction(
    val owner: Info,
    val id: Long
) : () -> Unit {
    override fun invoke() {
        owner.observer.read(id)
    }
}
