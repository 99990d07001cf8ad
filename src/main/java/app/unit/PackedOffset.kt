package app.unit

/** An integer offset packed in one Long: x in the high 32 bits, y in the low. */
class PackedOffset(val value: Long)
