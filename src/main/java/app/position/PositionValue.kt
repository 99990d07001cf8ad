package app.position

/** A position packed in one Long (x in the high 32 bits, y in the low, as float bits). */
class PositionValue(val packed: Long)
