package androidx.compose.ui.platform

import android.view.ViewGroup

/** The layout params a composition's view gets when added to a view group: wrap content both ways. */
object I0_2 {
    @JvmField
    val a = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
