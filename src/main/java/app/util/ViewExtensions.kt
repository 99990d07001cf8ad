/*
 * Each extension passes its receiver as the first argument to the top-level helper of the same
 * name, so the behaviour lives in those helpers. hide and show are aliases of makeGone and
 * makeVisible.
 */
package app.util

import android.view.View

// Extension forms of CommonUtilsKt's view and text helpers, for the Kotlin callers.

fun View.makeGone() = makeGone(this)

fun View.makeVisible() = makeVisible(this)

fun View.makeInvisible() = makeInvisible(this)

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) = setMargins(this, left, top, right, bottom)

/**
 * The receiver is nullable, so this can be called on a null CharSequence.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = isNotNullOrEmpty(this)

fun View.hide() = makeGone(this)

fun View.show() = makeVisible(this)

fun String.containsIgnoringDiacritics(searchStr: String) = containsIgnoringDiacritics(this, searchStr)

fun android.content.Context.getStringResourceByName(aString: String) = getStringResourceByName(this, aString)

fun View.getTagString() = getTagString(this)

fun android.widget.TextView.setBoldAllCaps() = setBoldAllCaps(this)
