/*
 * A function object whose kind code, fixed at construction, selects which operation invoke runs on
 * its argument, with one shared instance per kind in the companion. invoke casts the argument to
 * the type its kind expects, so a mismatched argument throws ClassCastException.
 */
package app.layout.actions

class LayoutNodeAction(@JvmField val kind: Int) : (Any) -> Any? {
    companion object {
        @JvmField val wrapperInvalidate = LayoutNodeAction(0)
        @JvmField val wrapperUpdate     = LayoutNodeAction(1)
        @JvmField val drawNodeInvalidate = LayoutNodeAction(2)
        @JvmField val validityCheck     = LayoutNodeAction(3)
        @JvmField val layoutNodeReset   = LayoutNodeAction(4)
        @JvmField val layoutNodeClear   = LayoutNodeAction(5)
    }

    override fun invoke(param: Any): Any? = when (kind) {
        0 -> { val w = param as Author
            w.layer?.invalidate()
            Unit }
        1 -> { val w = param as Author
            if (w.isValid) w.update()
            Unit }
        2 -> { val o = param as Owner
            if (o.shouldInvalidate) {
                o.needsRedraw = true
                o.invalidateDraw()
            }
            Unit
        }
        // Kind 3 returns true when the argument is not valid; every other kind returns Unit.
        3 -> !(param as Invalidatable).isValid
        else  -> applyToLayoutNode(param as LayoutNode)
    }

    fun applyToLayoutNode(layoutNode: LayoutNode) {
        val p = layoutNode
        if (p.hasPending) {
            // Kind 4 resets and any other kind reaching here clears, and only when work is
            // pending.
            if (kind == 4) p.reset() else p.clear()
        }
    }
}
