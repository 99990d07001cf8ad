package app.unit

/** A layout direction (Ltr, Rtl). */
typealias LayoutDirectionScope = androidx.compose.ui.unit.LayoutDirection

/** Integer bounds (left, top, right, bottom). */
typealias BoundsRect = androidx.compose.ui.unit.IntRect

/** An integer offset packed in one Long (x high 32 bits, y low). */
class Offset(val packedValue: Long) {
    val x: Int
        get() = (packedValue shr 32).toInt()
    val y: Int
        get() = packedValue.toInt()
}

/** An integer offset as its packed value. */
class IntOffsetValue(val packedValue: Long)
