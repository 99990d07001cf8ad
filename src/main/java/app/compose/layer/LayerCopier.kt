/*
 * When invoked, copies an Owner's layer properties onto a LayerScope: scale, alpha, translation,
 * radius, rotation on all three axes, pivot, shape and clip.
 */
package app.compose.layer

import kotlin.jvm.internal.Lambda

internal class LayerCopier(
    val source: Any?
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(p1: Any): Unit {
        val p = p1 as LayerScope
        // source is stored as Any? and cast on each call, so it must be an Owner and p1 must be a
        // LayerScope, or the cast throws.
        val source = this.source as Owner
        p.scaleX = source.scaleX
        p.scaleY = source.scaleY
        p.alpha = source.alpha
        p.translationX = source.translationX
        p.translationY = source.translationY
        p.radius = source.radius
        p.rotationY = source.rotationY
        p.rotationZ = source.rotationZ
        p.pivotX = source.pivotX
        p.pivotY = source.pivotY
        p.rotationX = source.rotationX
        val shape = source.shape
        p.shape = shape
        p.clip = source.clip
    }
}
