package io.ralbetia.padamvx.utils

import androidx.recyclerview.widget.LinearLayoutManager

/** Layout managers for lists shown inside a scrolling screen. */
class CustomLayoutManager {

    /** A linear list that never scrolls by itself, so the enclosing scroll view moves it whole. */
    class NoScrollLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false) {
        override fun canScrollVertically(): Boolean = false

        override fun canScrollHorizontally(): Boolean = false
    }
}
