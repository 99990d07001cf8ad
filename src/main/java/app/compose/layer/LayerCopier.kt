package app.compose.layer

import kotlin.jvm.internal.Lambda

internal class LayerCopier(
    val source: Any?
) : Lambda<Unit>(1), Function1<Any, Unit> {
    /**
     * p1 must be a LayerScope and source an Owner, or the casts throw.
     */
    override fun invoke(p1: Any): Unit {
        val p = p1 as LayerScope
        val source = this.source as Owner
        // Every call overwrites these scope fields from source.
        p.scaleX = source.alpha
        p.scaleY = source.scaleY
        p.alpha = source.translationX
        p.translationX = source.translationY
        p.translationY = source.elevation
        p.radius = source.radius
        p.rotationY = source.clip
        p.rotationZ = source.pivotX
        p.pivotX = source.pivotY
        p.pivotY = source.rotationX
        p.rotationX = source.rotationY
        val shape = source.shape
        p.shape = shape
        p.clip = source.clip2
    }
}
