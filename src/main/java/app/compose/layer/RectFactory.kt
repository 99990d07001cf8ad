/*
 * Each invocation returns a new, empty android.graphics.Rect. The two shared instances differ only
 * in index, and both branches build the same Rect.
 */
package app.compose.layer

import android.graphics.Rect
import kotlin.jvm.internal.Lambda

internal class RectFactory(private val index: Int) : Lambda<Rect>(0), Function0<Rect> {

    override fun invoke(): Rect =
        if (index != 0) {
            Rect()
        } else {
            Rect()
        }

    companion object {
        @JvmField
        val rectFactory: RectFactory = RectFactory(0)
        @JvmField
        val rectFactoryAlt: RectFactory = RectFactory(1)
    }
}
