package app.layout.actions

import layoutinfo.LayoutOwner
import metrics.MeasurePolicy
import metrics.Scale
import modifier.ComposeModifier

/** A node of the layout tree as the node setters see it. */
interface Node

/** Something that can be valid or invalid. */
interface Invalidatable {
    val isValid: Boolean
}

/** A draw layer that can be invalidated. */
fun interface Layer {
    fun invalidate()
}

/** A layout wrapper with an optional layer: updated while valid, its layer invalidated on change. */
open class Author(var layer: Layer? = null) : Invalidatable {
    override var isValid: Boolean = true
    var updates: Int = 0

    open fun update() {
        updates++
        layer?.invalidate()
    }
}

/** A drawing owner that is invalidated when it asked for it. */
open class Owner : Invalidatable {
    override var isValid: Boolean = true
    var shouldInvalidate: Boolean = true
    var needsRedraw: Boolean = false
    var drawInvalidations: Int = 0

    open fun invalidateDraw() {
        drawInvalidations++
    }
}

/** A read observer: told of each state read by its id. */
fun interface ReadObserver {
    fun read(id: Long)
}

/** The owner of snapshot reads and its observer. */
class Info(val observer: ReadObserver)

/**
 * A node of the layout tree: density, measure policy, owner and modifier set by the node
 * setters; measuring is asked again when they change.
 */
class LayoutNode(val isVirtual: Boolean) : Node, Invalidatable {
    var scale: Scale? = null
    var measurePolicy: MeasurePolicy? = null
    var layoutOwner: LayoutOwner? = null
    var currentModifier: ComposeModifier = ComposeModifier
    var parentNode: LayoutNode? = null
    override var isValid: Boolean = true
    var measureInvalid: Boolean = true
    var dirty: Boolean = false
    var hasPending: Boolean = false
    val modifierNodes: MutableList<Any?> = ArrayList()
    var entryNodes: MutableList<Any?>? = null

    fun parent(): LayoutNode? = parentNode

    fun invalidateMeasure() {
        measureInvalid = true
    }

    fun markDirty() {
        dirty = true
    }

    fun requestRemeasure() {
        hasPending = true
        layoutOwner?.onRequestMeasure(this)
    }

    fun setOwner(owner: LayoutOwner) {
        this.layoutOwner = owner
    }

    fun setModifier(modifier: ComposeModifier) {
        this.currentModifier = modifier
        invalidateMeasure()
        layoutOwner?.onInvalidateDraw(this)
    }

    /** Drops the pending measure and asks for a new one. */
    fun reset() {
        hasPending = false
        requestRemeasure()
    }

    /** Drops the pending measure. */
    fun clear() {
        hasPending = false
        measureInvalid = false
    }
}
