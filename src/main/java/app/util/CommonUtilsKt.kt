/*
 * Shared top-level helpers for the app. They read styled attributes through AppCompat resource
 * lookup, and compute focus-search geometry between a source and a destination Rect. They also
 * throw null-check exceptions with trimmed stack traces and do small list, string, JSON, file and
 * view conversions. The helpers keep no mutable state and can be called in any order. They connect
 * in a few places: the focus helpers share overlapsInDirection and getGapInDirection, rssValue
 * counts patterns with binomialCoefficient, and every throwing check passes UTILS_CLASS_NAME to
 * sanitizeStackTrace so the trace starts at the caller.
 */
@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package app.util


import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout



import androidx.appcompat.content.res.AppCompatResources








import lang.NoValueException















import androidx.appcompat.widget.TintTypedArray as StyledAttributes

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.Normalizer
import java.util.Collections
import java.util.regex.Pattern



import org.json.JSONObject

// Name of this file's class; frames of it are cut from the stack traces of the checks below.
private const val UTILS_CLASS_NAME = "app.util.CommonUtilsKt"

/**
 * Tries the attribute's resource id through AppCompatResources first. It falls back to the array's
 * own getColorStateList when the attribute is missing, holds no resource id (a literal color gives
 * the default 0), or the lookup returns null.
 */
fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val list = AppCompatResources.getColorStateList(context, resourceId)
            if (list != null) {
                return list
            }
        }
    }
    return array.getColorStateList(index)
}

/**
 * Same lookup order as the TypedArray overload, for the TintTypedArray alias.
 */
fun getColorStateList(context: Context, attributes: StyledAttributes, index: Int): ColorStateList? {
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val list = AppCompatResources.getColorStateList(context, resourceId)
            if (list != null) {
                return list
            }
        }
    }
    return attributes.getColorStateList(index)
}

fun getDimensionPixelSize(context: Context, array: TypedArray, index: Int, defaultValue: Int): Int {
    val value = TypedValue()
    // Type 2 is a theme attribute reference, resolved against the context's theme.
    if (array.getValue(index, value) && value.type == 2) {
        // For an attribute reference, value.data is the referenced attribute id, so a one-entry
        // styled array is read at index 0. It is recycled before returning, because the int is
        // already read and the pooled array must not be leaked.
        val themeArray = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        val dimensionPixelSize = themeArray.getDimensionPixelSize(0, defaultValue)
        themeArray.recycle()
        return dimensionPixelSize
    }
    return array.getDimensionPixelSize(index, defaultValue)
}

/**
 * Same order as getColorStateList: AppCompatResources when a non-zero resource id resolves,
 * otherwise the array's own drawable, which may be null.
 */
fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val drawable = AppCompatResources.getDrawable(context, resourceId)
            if (drawable != null) {
                return drawable
            }
        }
    }
    return array.getDrawable(index)
}

fun getLastIndex(collection: List<*>): Int {
    // Gives -1 for an empty list, which trimCommonIndent relies on so that no index counts as the
    // last line.
    return collection.size - 1
}

// Value of an RSS element width pattern, counting the patterns that sort before it.
fun rssValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
    // n is the total width of all elements; it shrinks at each step as elements are consumed. For
    // example, widths [2,1] with maxWidth 8 and noNarrow false give 1, and [1,2] gives 0.
    var n = 0
    for (width in widths) {
        n += width
    }
    val elements = widths.size
    var index = 0
    var value = 0
    var narrowMask = 0
    while (true) {
        val lastElement = elements - 1
        // The last element is fixed by whatever width remains, so only the earlier elements add to
        // the value.
        if (index >= lastElement) {
            return value
        }
        // narrowMask keeps a bit for each element so far that stayed at width 1. The current bit
        // is cleared once the tried width passes 1, so narrowMask == 0 means no element so far is
        // narrow.
        val bit = 1 shl index
        narrowMask = narrowMask or bit
        var elementWidth = 1
        // Each smaller width tried at this position starts patterns that sort before the given
        // one, so their count is added.
        while (elementWidth < widths[index]) {
            val remaining = n - elementWidth
            val remainingElements = elements - index
            val subElements = remainingElements - 2
            // C(remaining-1, subElements) counts the ways to split the remaining width among the
            // remainingElements-1 later elements, each at least 1 wide.
            var subValue = binomialCoefficient(remaining - 1, subElements)
            // Under noNarrow with no narrow element yet, patterns where every later element is at
            // least 2 wide are removed. There are C(remaining-remainingElements, subElements) of
            // them, and they exist only when remaining is at least twice the later element count.
            if (noNarrow && narrowMask == 0) {
                val lastRemaining = remainingElements - 1
                if (remaining - lastRemaining >= lastRemaining) {
                    subValue -= binomialCoefficient(remaining - remainingElements, subElements)
                }
            }
            // With two or more later elements, patterns where one of them is wider than maxWidth
            // are removed. Each too-wide width is counted with C(remaining-widest-1,
            // remainingElements-3) fillings of the rest, times the (lastElement-index) positions
            // it can take.
            if (remainingElements - 1 > 1) {
                var lessValue = 0
                var widest = remaining - subElements
                while (widest > maxWidth) {
                    lessValue += binomialCoefficient(remaining - widest - 1, remainingElements - 3)
                    widest--
                }
                subValue -= (lastElement - index) * lessValue
            } else if (remaining > maxWidth) {
                // With a single later element it takes all the remaining width, so exactly one
                // pattern is lost when that width exceeds maxWidth.
                subValue--
            }
            value += subValue
            elementWidth++
            narrowMask = narrowMask and bit.inv()
        }
        n -= elementWidth
        index++
    }
}

fun getStringResourceByName(context: Context, aString: String): String {
    // getIdentifier returns 0 for an unknown name, and getString(0) then throws
    // Resources.NotFoundException.
    val identifier = context.resources.getIdentifier(aString, "string", context.packageName)
    return context.getString(identifier)
}

fun hasMoreThanOne(list: List<*>): Boolean {
    return list.size > 1
}

fun isJsonNull(jsonObject: JSONObject, key: String): Boolean {
    // isNull alone is also true for a missing key, so has() limits this to a key that is present
    // and holds JSONObject.NULL.
    return jsonObject.has(key) && jsonObject.isNull(key)
}

fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

/**
 * The four accepted values are View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) and
 * FOCUS_DOWN (130). For left, with source spanning x 100..200, a dest at 0..50 passes, but a dest
 * at 150..250 fails because source.left is not greater than dest.left.
 */
fun isStrictlyInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
    return when (direction) {
        17 -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
        33 -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
        66 -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
        130 -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

fun isLargeFontScale(context: Context): Boolean {
    // The threshold is inclusive: a fontScale of exactly 1.3 counts as large.
    return context.resources.configuration.fontScale >= 1.3f
}

fun isNotNullOrEmpty(sequence: CharSequence?): Boolean {
    return sequence != null && sequence.length > 0
}

fun singletonListOf(element: Any?): List<Any?> {
    // The result is immutable; set or add calls on it throw UnsupportedOperationException.
    return Collections.singletonList(element)
}

fun listOfElements(vararg elements: Any?): List<Any?> {
    // asList wraps the vararg array rather than copying it; no elements gives the shared empty
    // list.
    return if (elements.size > 0) elements.asList() else emptyList()
}

fun getGapInDirection(direction: Int, source: Rect, dest: Rect): Int {
    val gap = when (direction) {
        17 -> source.left - dest.right
        33 -> source.top - dest.bottom
        66 -> dest.left - source.right
        130 -> dest.top - source.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    // Overlapping or touching rects give 0, never a negative gap. For left, source.left 100 and
    // dest.right 60 give 40, while dest.right 120 gives 0.
    return Math.max(0, gap)
}

fun getCenterDistanceInDirection(direction: Int, source: Rect, dest: Rect): Int {
    return when (direction) {
        // Horizontal moves compare vertical centers and vertical moves compare horizontal centers.
        // Halves use integer division, so odd sizes round toward zero.
        17, 66 -> Math.abs((source.height() / 2) + source.top - ((dest.height() / 2) + dest.top))
        33, 130 -> Math.abs((source.width() / 2) + source.left - ((dest.width() / 2) + dest.left))
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

fun optimizeReadOnlyList(list: List<Any?>): List<Any?> {
    return when (list.size) {
        0 -> emptyList()
        // Lists of two or more items come back as the same instance, not a copy.
        1 -> singletonListOf(list[0])
        else -> list
    }
}

fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses itself,
    // so that case is skipped.
    if (throwable !== exception) {
        throwable.addSuppressed(exception)
    }
}

fun putNonEmpty(jsonObject: JSONObject, key: String, value: Any?) {
    // Only null and the empty String are skipped; 0, false and empty collections are still put.
    if (value != null && !areEqualNullable(value, "")) {
        jsonObject.put(key, value)
    }
}

fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    if (transform != null) {
        builder.append(transform(element))
    } else if (element == null || element is CharSequence) {
        builder.append(element as CharSequence?)
    } else if (element is Char) {
        builder.append(element)
    } else {
        builder.append(element.toString() as CharSequence)
    }
}

fun readFileText(file: File?): String? {
    // Gives null for a missing, non-regular or unreadable file. An empty readable file gives "".
    if (file != null && file.exists() && file.isFile && file.canRead()) {
        val builder = StringBuilder()
        // use closes the reader even when readLine throws; the IOException still reaches the
        // caller.
        BufferedReader(FileReader(file)).use { reader ->
            val firstLine = reader.readLine()
            if (firstLine != null) {
                builder.append(firstLine)
            }
            while (true) {
                val line = reader.readLine() ?: break
                // Lines are joined with "\n" and no trailing newline, so "\r\n" endings become
                // "\n" and a final line break is lost.
                builder.append("\n")
                builder.append(line)
            }
        }
        return builder.toString()
    }
    return null
}

fun areEqualNullable(a: Any?, b: Any?): Boolean {
    if (a == null) {
        return b == null
    }
    return a == b
}

fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
    // Always a new mutable list that copies the elements, unlike listOfElements.
    return if (elements.size == 0) ArrayList() else ArrayList(elements.asList())
}

fun makeGone(view: View) {
    view.visibility = View.GONE
}

fun isBetterCandidate(direction: Int, source: Rect, candidate: Rect, best: Rect): Boolean {
    val candidateOverlaps = overlapsInDirection(direction, source, candidate)
    val bestOverlaps = overlapsInDirection(direction, source, best)
    // The candidate can win only if it overlaps the source on the cross axis and the current best
    // does not.
    if (bestOverlaps || !candidateOverlaps) {
        return false
    }
    val bestNotAhead = when (direction) {
        17 -> source.left < best.right
        33 -> source.top < best.bottom
        66 -> source.right > best.left
        130 -> source.bottom > best.top
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    // If the source's leading edge is not yet past the best's far edge, the best is not fully
    // ahead, and the candidate wins.
    if (bestNotAhead) {
        return true
    }
    // For left and right, reaching this line is enough for the candidate to win.
    if (direction == 17 || direction == 66) {
        return true
    }
    val candidateGap = getGapInDirection(direction, source, candidate)
    val bestFarEdgeGap = when (direction) {
        17 -> source.left - best.left
        33 -> source.top - best.top
        66 -> best.right - source.right
        130 -> best.bottom - source.bottom
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
    // For up and down, the candidate's gap must be smaller than the best's far-edge distance,
    // floored at 1. For up with source.top 500, candidate.bottom 450 and best.top 300, 50 < 200
    // gives true.
    return candidateGap < Math.max(1, bestFarEdgeGap)
}

fun removeDiacritics(text: String): String {
    // NFD splits accented letters into a base letter plus combining marks, and the \p{Mn} class
    // strips those marks, so "é" becomes "e".
    val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
    return Pattern.compile("\\p{Mn}+").matcher(normalized).replaceAll("")
}

fun overlapsInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
    return when (direction) {
        // Overlap is checked on the axis across the movement, and the edges are inclusive, so
        // rects that only touch still overlap.
        17, 66 -> dest.bottom >= source.top && dest.top <= source.bottom
        33, 130 -> dest.right >= source.left && dest.left <= source.right
        else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
    }
}

fun sanitizeStackTrace(className: String, exception: RuntimeException) {
    val stackTrace = exception.stackTrace
    val length = stackTrace.size
    var lastIndex = -1
    for (index in 0 until length) {
        if (className == stackTrace[index].className) {
            lastIndex = index
        }
    }
    // Drops the last frame of className and every frame above it, so the trace begins at the
    // caller. With no match, lastIndex stays -1 and the whole trace is kept.
    exception.stackTrace = stackTrace.copyOfRange(lastIndex + 1, length)
}

/**
 * comparison must return a negative number when an element sorts before the target. The result is
 * the found index or -(insertion point + 1). For [1,3,5] with { it - 4 }, the search gives -3,
 * meaning insertion at index 2.
 */
fun <T> binarySearchList(list: ArrayList<T>, comparison: (T) -> Int): Int {
    val toIndex = list.size
    val size = list.size
    var low = 0
    if (toIndex < 0) {
        throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
    var high = toIndex - 1
    while (low <= high) {
        // ushr 1 halves the sum as an unsigned value, so low + high cannot turn negative.
        val mid = (low + high) ushr 1
        val result = comparison(list[mid])
        if (result < 0) {
            low = mid + 1
        } else if (result > 0) {
            high = mid - 1
        } else {
            return mid
        }
    }
    return -(low + 1)
}

fun setBoldTypeface(textView: TextView) {
    textView.setTypeface(Typeface.DEFAULT_BOLD)
}

fun hasBroadcastReceivers(context: Context, intent: Intent): Boolean {
    val resolveInfos = context.packageManager.queryBroadcastReceivers(intent, 0)
    return resolveInfos != null && resolveInfos.size > 0
}

fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParams = view.layoutParams
    // The view's params must be LinearLayout.LayoutParams, or the cast throws ClassCastException.
    // Reassigning them makes the margins take effect in the next layout.
    val params = layoutParams as LinearLayout.LayoutParams
    params.setMargins(left, top, right, bottom)
    view.layoutParams = params
}

fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
    if (value == null) {
        val exception = IllegalStateException("$expression must not be null")
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

fun resetConstraintMargins(view: ConstraintLayout, id: Int) {
    val layoutParams = view.layoutParams
    // The view's params must be ConstraintLayout.LayoutParams; all four margins are zeroed.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.setMargins(0, 0, 0, 0)
    view.layoutParams = params
}

fun checkNotNullValue(value: Any?) {
    if (value == null) {
        val exception = NullPointerException()
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

fun checkNotNullSimple(value: Any?) = checkNotNullValue(value)

fun setCornerRadius(view: View, radiusSp: Float) {
    // The background must be a GradientDrawable. The radius is converted from sp to pixels for the
    // current display.
    val drawable = view.background as GradientDrawable
    val cornerRadius = TypedValue.applyDimension(2, radiusSp, view.context.resources.displayMetrics)
    // The radii come in (x, y) pairs for the top-left, top-right, bottom-right and bottom-left
    // corners, so only the top two corners are rounded.
    drawable.setCornerRadii(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f))
    view.background = drawable
}

fun checkNotNullWithMessage(value: Any?, message: String) {
    if (value == null) {
        val exception = NullPointerException(message)
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

fun setBoldAllCaps(textView: TextView) {
    textView.setTypeface(Typeface.DEFAULT_BOLD)
    textView.setAllCaps(true)
}

fun checkNotNullExpressionValue(value: Any?, expression: String) {
    if (value == null) {
        val exception = NullPointerException("$expression must not be null")
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

fun makeVisible(view: View) {
    view.visibility = View.VISIBLE
}

fun checkNotNullParameter(value: Any?, paramName: String) {
    if (value == null) {
        val exception = NullPointerException(createParameterIsNullMessage(paramName))
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

/**
 * "abcde" gives ["ab", "cd", "e"]; the last chunk is shorter when the length is odd.
 */
fun chunkedByTwo(expression: String): Array<String> {
    val chunks = ArrayList<String>()
    var index = 0
    while (index < expression.length) {
        val end = index + 2
        chunks.add(expression.substring(index, Math.min(end, expression.length)))
        index = end
    }
    val size = chunks.size
    // The placeholder array has the exact size of the list, so toArray fills it in place and
    // overwrites every entry.
    val array = Array(size) { "it = $it" }
    return chunks.toArray(array)
}

fun checkParameterIsNotNull(value: Any?, paramName: String) {
    if (value == null) {
        val exception = IllegalArgumentException(createParameterIsNullMessage(paramName))
        sanitizeStackTrace(UTILS_CLASS_NAME, exception)
        throw exception
    }
}

fun stackTraceToString(throwable: Throwable): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    throwable.printStackTrace(printWriter)
    // Flushing before reading makes sure the whole trace has reached the StringWriter.
    printWriter.flush()
    return stringWriter.toString()
}

/**
 * Multiplies n down to max(k, n-k)+1 and divides by 1..min(k, n-k) along the way. Each division is
 * exact because a product of j consecutive integers is divisible by j!. For C(4,2): 4/1 = 4, then
 * 12/2 = 6.
 */
fun binomialCoefficient(n: Int, k: Int): Int {
    var k: Int = k
    var n: Int = n
    var k2: Int = n - k
    if (k2 > k) {
        val temp: Int = k2
        k2 = k
        k = temp
    }
    var k3: Int = 1
    var drop: Int = 1
    while (n > k) {
        k3 *= n
        if (drop <= k2) {
            k3 /= drop++
        }
        --n
    }
    while (drop <= k2) {
        k3 /= drop++
    }
    return k3
}

fun stringPlus(prefix: String?, value: Any?): String {
    // A null prefix prints as "null", so stringPlus(null, 5) gives "null5".
    return prefix + value
}

fun compareInts(a: Int, b: Int): Int = if (a < b) -1 else if (a == b) 0 else 1

fun getTagString(view: View): String {
    val tag = view.tag
    // Throws if the tag is null or not a String.
    return tag as String
}

fun containsIgnoringDiacritics(str: String, searchStr: String): Boolean {
    val regex = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    val normalized = Normalizer.normalize(str, Normalizer.Form.NFD)
    // Marks are stripped only from str and only in the Combining Diacritical Marks block, a
    // narrower set than \p{Mn}. searchStr is matched as given, ignoring case, so "Café" contains
    // "cafe".
    return regex.matcher(normalized).replaceAll("").contains(searchStr, true)
}

fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

fun toArrayList(list: List<Any?>): ArrayList<Any?> {
    val copy = ArrayList<Any?>()
    for (element in list) {
        copy.add(element)
    }
    return copy
}

fun throwNoValue() {
    val exception = NoValueException()
    sanitizeStackTrace(UTILS_CLASS_NAME, exception)
    throw exception
}

fun createParameterIsNullMessage(paramName: String): String {
    val stackTrace = Thread.currentThread().stackTrace
    var index = 0
    // The first loop skips frames below this file, such as the Thread.getStackTrace frame. The
    // second skips the consecutive frames of this file, so the frame that follows is the caller of
    // the null check.
    while (stackTrace[index].className != UTILS_CLASS_NAME) {
        index++
    }
    while (stackTrace[index].className == UTILS_CLASS_NAME) {
        index++
    }
    val element = stackTrace[index]
    return "Parameter specified as non-null is null: method " + element.className + "." +
            element.methodName + ", parameter " + paramName
}

fun throwUninitializedProperty(propertyName: String) {
    val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
    sanitizeStackTrace(UTILS_CLASS_NAME, exception)
    throw exception
}

fun toJsonObject(map: Map<*, *>): JSONObject {
    val jsonObject = JSONObject()
    for ((key, value) in map) {
        val nested = value as? Map<*, *>
        if (nested != null) {
            // Nested maps become nested JSONObjects recursively. Keys must be Strings or the cast
            // throws. Other values, lists included, are put unchanged, and a null value removes
            // the key.
            jsonObject.put(key as String, toJsonObject(nested))
        } else {
            jsonObject.put(key as String, value)
        }
    }
    return jsonObject
}

/**
 * Null or missing files count as success. In a directory, children are deleted first, and the
 * first failure returns false and leaves the remaining entries in place.
 */
fun deleteRecursively(file: File?): Boolean {
    if (file != null && file.exists()) {
        if (file.isFile) {
            return file.delete()
        }
        // If listFiles returns null, this gives true without deleting the directory.
        val files = file.listFiles() ?: return true
        for (child in files) {
            if (!deleteRecursively(child)) {
                return false
            }
        }
        return file.delete()
    }
    return true
}

fun getBreakTypeName(breakType: Int): String {
    // Codes 0 to 3 map to names; every other value gives "Invalid".
    return if (areIntsEqual(breakType, 0)) {
        "None"
    } else if (areIntsEqual(breakType, 1)) {
        "Characters"
    } else if (areIntsEqual(breakType, 2)) {
        "Words"
    } else if (areIntsEqual(breakType, 3)) {
        "Sentences"
    } else {
        "Invalid"
    }
}

fun disableView(view: View) {
    view.isEnabled = false
}

/**
 * Removes the smallest indent of the non-blank lines from every line and drops a blank first or
 * last line. "\n    a\n      b\n" gives "a\n  b".
 */
fun trimCommonIndent(block: String): String {
    val lines = block.lines()
    val trimmedLines = ArrayList<String>()
    for (line in lines) {
        if (!line.isBlank()) {
            trimmedLines.add(line)
        }
    }
    val indentSizes = ArrayList<Int>(trimmedLines.size)
    for (line in trimmedLines) {
        var firstNonWhitespace = 0
        while (true) {
            if (firstNonWhitespace >= line.length) {
                firstNonWhitespace = -1
                break
            }
            if (!line[firstNonWhitespace].isWhitespace()) {
                break
            }
            firstNonWhitespace++
        }
        if (firstNonWhitespace == -1) {
            firstNonWhitespace = line.length
        }
        indentSizes.add(firstNonWhitespace)
    }
    // Blank lines do not count toward the minimum, and text with no non-blank line uses 0.
    val minCommonIndent = indentSizes.minOrNull() ?: 0
    val resultSizeEstimate = block.length
    val lastIndex = getLastIndex(lines)
    val result = ArrayList<String>()
    lines.forEachIndexed { itemIndex, line ->
        val processedLine = if (itemIndex != 0 && itemIndex != lastIndex || !line.isBlank()) {
            line.drop(minCommonIndent)
        } else {
            null
        }
        if (processedLine != null) {
            result.add(processedLine)
        }
    }
    return result.joinTo(StringBuilder(resultSizeEstimate), "\n").toString()
}

fun enableView(view: View) {
    view.isEnabled = true
}

fun capitalizeFirst(text: String): String {
    if (text.isEmpty()) {
        return text
    }
    val first = text[0]
    // Character.toUpperCase does not depend on locale; indexOf finds the first character at index
    // 0, so "hello" gives "Hello".
    val upper = Character.toUpperCase(text[0])
    val index = text.indexOf(first, 0, false)
    return if (index >= 0) text.replaceRange(index, index + 1, upper.toString()) else text
}

fun areIntsEqual(a: Int, b: Int): Boolean {
    return a == b
}

// Other names callers use for the helpers above.
fun checkNotNullExpression(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

fun checkStateNotNull(value: Any?, expression: String) = checkNotNullExpressionValue(value, expression)

fun checkNotNull(value: Any?) = checkNotNullValue(value)

fun checkArgumentNotNull(value: Any?, paramName: String) = checkNotNullParameter(value, paramName)

fun throwUninitializedPropertyAccessException(propertyName: String) = throwUninitializedProperty(propertyName)

fun areEqual(a: Any?, b: Any?) = areEqualNullable(a, b)

fun toArrayListCopy(list: List<Any?>) = toArrayList(list)

fun hasMultipleItems(list: List<*>) = hasMoreThanOne(list)

fun hasText(sequence: CharSequence?) = isNotNullOrEmpty(sequence)

/**
 * The arguments are swapped when passed on, so the result is prefix followed by value.
 */
fun prependString(value: Any?, prefix: String?) = stringPlus(prefix, value)

fun hide(view: View) = makeGone(view)

fun show(view: View) = makeVisible(view)

fun enableButton(view: View) = enableView(view)

fun disableButton(view: View) = disableView(view)

fun resolveColorStateList(context: Context, array: TypedArray, index: Int) = getColorStateList(context, array, index)

/** A new ArrayList holding this list's items. */
@JvmName("toArrayListCopyOf")
fun <T> List<T>.toArrayListCopy(): ArrayList<T> = ArrayList(this)

/** The total price of a list of bookings. */
fun sumDoubleWeights(bookings: List<*>): Double = bookings.sumOf { (it as app.model.Booking).price }

/** A new ArrayList holding the list's items, keeping their type. */
@JvmName("toArrayListCopyTyped")
fun <T> toArrayListCopy(list: MutableList<T>): ArrayList<T> = ArrayList(list)

/** True when the text has a character other than whitespace (false for null). */
fun isNotBlank(text: String?): Boolean = text != null && text.isNotBlank()
