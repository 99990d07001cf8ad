/*
 * Provides an open base that satisfies a menu-presenter callback and three listener interfaces
 * with members that mostly do nothing or pass their input through, plus static helpers in its
 * companion. Subclasses override the open members; the one non-trivial instance method refreshes a
 * card's drawable state and padding. The helpers rebuild a SavedStateHandle from a bundle, delete
 * whole emoji spans around a collapsed cursor after turning code-point counts into character
 * offsets with a private walker, test punctuation categories, and filter and print log messages.
 * The public instance slot is the only shared state.
 */
package app.support

import androidx.appcompat.view.menu.MenuPresenter.Callback as B_2
import androidx.appcompat.view.menu.MenuBuilder as o_2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.util.SparseIntArray
import android.view.inputmethod.InputConnection

import androidx.cardview.widget.CardView
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle

import app.ring.RingListener

import com.onesignal.F1_2

import io.sentry.android.core.G_2
import io.sentry.b1_2

import app.contacts.ContactItem
import calendar.BoundaryMode
import calendar.CalendarDay
import app.logging.LoggingLevels

import s.a_2
import s.b_2

import kotlin.math.ceil

open class SupportDelegate
    : B_2,
    RingListener,
    G_2,
    F1_2 {

    constructor()

    constructor(contact: ContactItem)

    constructor(ints: IntArray, animator: ValueAnimator)


    // The open hooks in this class return their input, null or false, or do nothing, so a subclass
    // overrides only the ones it needs.
    open fun h(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    open fun i(): Array<SparseIntArray>? {
        return null
    }

     open fun j(manager: PackageManager, s: String): Array<Signature> {
        // Throws PackageManager.NameNotFoundException when no installed package has the name s.
        return manager.getPackageInfo(s, PackageManager.GET_SIGNATURES).signatures
    }

    open fun l(): Boolean {
        return false
    }

     open fun p(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    open fun q(): Array<SparseIntArray>? {
        return null
    }

     open fun r(z: Boolean) {

    }

     open fun s(z: Boolean) {

    }

     // The drawable is updated only when one of its three stored values differs from e, the
     // CardView compat-padding flag or b1.u(), so repeated calls with the same inputs skip b(null)
     // and invalidateSelf.
     open fun t(e: Float, b1: b1_2) {
        val b = getCardDrawable(b1)
        val useCompatPadding = (b1.q as CardView).useCompatPadding
        val prevent = b1.u()

        if (e != b.e || b.f != useCompatPadding || b.g != prevent) {
            b.e = e
            b.f = useCompatPadding
            b.g = prevent
            b.b(null)
            b.invalidateSelf()
        }
        // Without compat padding the padding is zero on every side; with it, horizontal and
        // vertical amounts come from b_2.a and b_2.b, are rounded up so 3.2 becomes 4, and are
        // applied as left/right and top/bottom pairs.
        if (!(b1.q as CardView).useCompatPadding) {
            b1.F(0, 0, 0, 0)
        } else {
            val b = b1.d as a_2
            val a = b.a
            val a1 = b.e
            val hMargin = ceil(b_2.a(a1, a, b1.u()))
            val vMargin = ceil(b_2.b(a1, a, b1.u()))
            b1.F(hMargin.toInt(), vMargin.toInt(), hMargin.toInt(), vMargin.toInt())
        }
    }

    open fun u(): Array<SparseIntArray>? {
        return null
    }

    open fun v(method: TransformationMethod): TransformationMethod {
        return method
    }

    open fun b(activity: Activity) {
    }

     override fun onCloseMenu(o: o_2, z: Boolean) {
    }

     override fun onOpenSubMenu(o: o_2): Boolean {
        return false
    }

    companion object {
        /**
         * A single process-wide slot that callers read and write directly; nothing in this class
         * synchronizes access to it.
         */
        @JvmField
        var instance: SupportDelegate? = null

        /**
         * A null inState builds the handle from defaultState, copying every key, or an empty
         * handle when that is null too. Otherwise inState must hold equal-length keys and values
         * lists paired by index, so keys [a, b] with values [x, y] give {a=x, b=y}; a missing list
         * or a size mismatch throws IllegalStateException, and a non-String key throws
         * ClassCastException.
         */
        @JvmStatic
        fun createSavedState(inState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            return when {
                inState == null -> {
                    when {
                        defaultState == null -> SavedStateHandle()
                        else -> {
                            val values = HashMap<String, Any?>()
                            for (key in defaultState.keySet()) {
                                values[key] = defaultState.get(key)
                            }
                            SavedStateHandle(values)
                        }
                    }
                }
                else -> {
                    val keys = inState.getParcelableArrayList<Parcelable>("keys")
                    val values = inState.getParcelableArrayList<Parcelable>("values")
                    if (keys == null || values == null || keys.size != values.size) {
                        error("Invalid bundle passed as restored state")
                    }

                    val map = mutableMapOf<String, Any?>()
                    for (index in keys.indices) {
                        val key = keys[index] as String
                        map[key] = values[index]
                    }
                    // This return leaves the function directly rather than yielding a value for
                    // the when branch.
                    return SavedStateHandle(map)
                }
            }
        }

        @JvmStatic
        fun getCardDrawable(b1: b1_2): a_2 {
            return b1.d as a_2
        }

        /**
         * Deletes text around a collapsed cursor, widened to cover whole EmojiSpans, and returns
         * true only when something was deleted. With z true, i and i1 count code points before and
         * after the cursor and findNextEmoji turns them into offsets, failing on broken surrogate
         * pairs; with z false they count chars and are clamped to the text. Example with z false,
         * cursor 5, i 2, i1 1 and length 6: the range is 3..6, and an emoji span at 2..4 widens it
         * to 2..6.
         */
        @JvmStatic
        fun deleteEmojiAroundCursor(
            connection: InputConnection?,
            editable: Editable?,
            i: Int,
            i1: Int,
            z: Boolean
        ): Boolean {
            var selectionStart: Int
            var selectionEnd: Int

            // Null arguments, negative counts or a selection that is not a single caret all return
            // false without touching the text.
            if (editable != null && connection != null && i >= 0 && i1 >= 0) {
                selectionStart = Selection.getSelectionStart(editable)
                selectionEnd =
                    Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd
                ) {
                    if (z) {
                        selectionStart = findNextEmoji(
                            editable,
                            selectionStart,
                            i,
                            z /* forsacked = */
                        )
                        selectionEnd = findNextEmoji(
                            editable,
                            selectionEnd,
                            i1,
                            false /* forsacked = */
                        )
                        // -1 mean don't delete anything.
                        if (selectionStart == -1 || selectionEnd == -1) {
                            return false
                        }
                    } else {
                        selectionStart = Math.max(
                            selectionStart - i,
                            0
                        )
                        selectionEnd = Math.min(
                            selectionEnd + i1,
                            editable.length
                        )
                    }
                    val emojiSpans = editable.getSpans(
                        selectionStart, selectionEnd,
                        EmojiSpan::class.java
                    )
                    // If no emoji span overlaps the range, nothing is deleted, even when plain
                    // text lies inside it.
                    return if (emojiSpans == null || emojiSpans.isEmpty()) {
                        false
                    } else {
                        for (span in emojiSpans) {
                            val start = editable.getSpanStart(span)
                            val end = editable.getSpanEnd(span)
                            selectionStart = Math.min(
                                start,
                                selectionStart
                            )
                            selectionEnd = Math.max(
                                end,
                                selectionEnd
                            )
                        }
                        selectionStart = Math.max(
                            selectionStart,
                            0
                        )
                        selectionEnd = Math.min(
                            selectionEnd,
                            editable.length
                        )
                        // The delete runs inside a batch edit so the input method sees it as one
                        // change.
                        connection.beginBatchEdit()
                        editable.delete(
                            selectionStart,
                            selectionEnd
                        )
                        connection.endBatchEdit()
                        true
                    }
                }
            }
            return false
        }

        /**
         * Takes a code point and returns true for the seven Unicode punctuation categories, false
         * for symbols, letters and everything else.
         */
        @JvmStatic
        fun isPunctuationType(i: Int): Boolean {
            val type = Character.getType(i)
            return type == Character.CONNECTOR_PUNCTUATION.toInt()
                    || type == Character.DASH_PUNCTUATION.toInt()
                    || type == Character.END_PUNCTUATION.toInt()
                    || type == Character.FINAL_QUOTE_PUNCTUATION.toInt()
                    || type == Character.INITIAL_QUOTE_PUNCTUATION.toInt()
                    || type == Character.OTHER_PUNCTUATION.toInt()
                    || type == Character.START_PUNCTUATION.toInt()
        }

        /**
         * Walks codePointCount code points back from i when forsacked is true, or forward
         * otherwise, counting a surrogate pair as one, and returns the char offset reached.
         * numberIncluded marks that half a pair has been read and its partner must come next; a
         * lone or reversed surrogate returns -1, as do an out-of-range i and a negative count.
         * Running off the text returns 0 or length unless it stops mid-pair. Example backward from
         * 3 over 'a' plus one pair with count 1: index 2 is low, index 1 is high, result 1. A
         * count of 0 returns i.
         */
        private fun findNextEmoji(
            editable: Editable,
            i: Int,
            codePointCount: Int,
            forsacked: Boolean
        ): Int {
            var index: Int
            var numberIncluded: Int

            val length = editable.length
            index = i
            if (index < 0 || length < index || codePointCount < 0) {
                return -1
            }

            numberIncluded = 0
            var remaining = codePointCount
            if (forsacked) {
                while (remaining != 0) {
                    index--
                    if (index < 0) {
                        return if (numberIncluded != 0) -1 else 0
                    }
                    val c = editable[index]
                    if (numberIncluded != 0) {
                        if (Character.isHighSurrogate(c)) {
                            --remaining
                            numberIncluded = 0
                        } else return -1
                    } else if (Character.isSurrogate(c)) {
                        if (Character.isHighSurrogate(c)) return -1
                        numberIncluded = 1
                    } else {
                        --remaining
                    }
                }
                return index
            } else {
                while (remaining != 0) {
                    if (index >= length) {
                        return if (numberIncluded != 0) -1 else length
                    }
                    val c = editable[index]
                    if (numberIncluded != 0) {
                        if (Character.isLowSurrogate(c)) {
                            --remaining
                            ++index
                            numberIncluded = 0
                        } else return -1
                    } else if (Character.isSurrogate(c)) {
                        if (Character.isLowSurrogate(c)) return -1
                        ++index
                        numberIncluded = 1
                    } else {
                        --remaining
                        ++index
                    }
                }
                return index
            }
        }

        /**
         * Checks severity with LoggingLevels, maps it to a Logcat priority and drops anything
         * below Log.INFO. The text is the message, the stack trace, both joined by a newline, or
         * "<null>" when both are missing; any exception thrown while building or writing the entry
         * is caught and printed to standard output instead of propagating.
         */
        @JvmStatic
        fun logMessage(severity: Int, message: String?, error: Throwable?) {
            LoggingLevels.ensureValidLoggingLevel(severity, "severity")
            val level = LoggingLevels.toAndroidLogcatConst(severity)
            if (level < Log.INFO) return

            runCatching {
                val text = when {
                    message == null && error == null -> "<null>"
                    message != null && error != null -> "$message\n${error.stackTraceToString()}"
                    error != null -> "${error.stackTraceToString()}"
                    else -> message
                }
                Log.println(level, "Phrase OTA", text!!)
            }.onFailure { loggingFailure ->
                println("[Phrase OTA Logger] Error while invoking the actual Logger\n${loggingFailure.stackTraceToString()}")
            }
        }

        /**
         * Whether this reaches Logcat depends on the priority toAndroidLogcatConst gives severity
         * 2, since logMessage drops priorities below Log.INFO.
         */
        @JvmStatic
        fun logVerbose(message: String) =
            logMessage(2, message, null)

        /**
         * Severity 5 goes through the same conversion and INFO threshold.
         */
        @JvmStatic
        fun logWarning(message: String) =
            logMessage(5, message, null)
    }
}
