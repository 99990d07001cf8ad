package app.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Whether a child's alignment lines were read by its parent's layout, in this pass and the last. */
class LineUsage {
    var usedInLayout: Boolean = false
    var previouslyUsedInLayout: Boolean = false
}

/** A measured node's result: placing it places its children. */
fun interface MeasureResult {
    fun placeChildren()
}

/** A layer of a node's modifier chain; invalidating it asks for a new draw. */
open class NodeWrapper {
    var wrapped: NodeWrapper? = null
    var measureResult: MeasureResult = MeasureResult {}
    var invalid: Boolean = false

    fun measureResult(): MeasureResult = measureResult

    open fun invalidate() {
        invalid = true
        wrapped?.invalidate()
    }

    companion object {
        /** The scope graphics-layer blocks are run on. */
        @JvmField
        val sharedScope: GraphicsLayerScope = GraphicsLayerScope()
    }
}

/** A node of the layout tree with its children in placement order. */
class TreeNode {
    var nextPlaceOrder: Int = 0
    var placeOrder: Int = Int.MAX_VALUE
    var previousPlaceOrder: Int = Int.MAX_VALUE
    var isPlaced: Boolean = false
    var zOrderInvalid: Boolean = false
    val lineUsage: LineUsage = LineUsage()
    val innerWrapper: NodeWrapper = NodeWrapper()
    private val childNodes: MutableVector<TreeNode> = mutableVectorOf()

    fun children(): MutableVector<TreeNode> = childNodes

    /** Gives a child the next place order of this pass. */
    fun place(child: TreeNode) {
        child.placeOrder = nextPlaceOrder++
        child.isPlaced = true
    }

    fun invalidateZOrder() {
        zOrderInvalid = true
    }

    fun invalidateLayer() {
        innerWrapper.invalidate()
    }

    fun markNotPlaced() {
        isPlaced = false
    }
}

/** What a cache block builds: the drawing to run. */
class DrawResult(val block: DrawScope.() -> Unit)

/** The scope a draw cache is built in; onDraw sets the result. */
class CacheScope {
    var params: Any? = null
    var drawResult: DrawResult? = null

    fun onDraw(block: DrawScope.() -> Unit): DrawResult = DrawResult(block).also { drawResult = it }
}

/** A modifier whose drawing is built once into a cache and rebuilt when invalid. */
class CacheModifier(private val onBuildDrawCache: CacheScope.() -> Unit) {
    val cacheScope: CacheScope = CacheScope()

    fun onBuild(scope: CacheScope) {
        scope.onBuildDrawCache()
    }
}

/** A drawing node: its cache modifier, the parameters the cache is built for, and whether it must be rebuilt. */
class DrawNode {
    var cacheModifier: CacheModifier? = null
    var drawParams: Any? = null
    var cacheInvalid: Boolean = true
}

/** A node that reports its size (packed width/height) to its modifier. */
class SizeObserverNode(private val modifier: Any) {
    var size: Long = 0L

    fun modifier(): Any = modifier
}
