package app.util

import android.view.View

// Extension forms of CommonUtilsKt's view and text helpers, for the Kotlin callers.

fun View.makeGone() = makeGone(this)

fun View.makeVisible() = makeVisible(this)

fun View.makeInvisible() = makeInvisible(this)

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = setMargins(this, left, top, right, bottom)

fun CharSequence?.isNotNullOrEmpty(): Boolean = isNotNullOrEmpty(this)
