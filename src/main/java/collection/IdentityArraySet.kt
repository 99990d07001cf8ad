package collection

/** A set compared by identity (===): the first [size] slots of [values] hold its members. */
class IdentityArraySet {
    var size: Int = 0
    var values: Array<Any?> = arrayOfNulls(16)

    /** Adds [value] unless it is already a member; true when it was added. */
    fun add(value: Any): Boolean {
        for (i in 0 until size) {
            if (values[i] === value) return false
        }
        if (size == values.size) {
            values = values.copyOf(size * 2)
        }
        values[size++] = value
        return true
    }

    operator fun contains(value: Any?): Boolean {
        for (i in 0 until size) {
            if (values[i] === value) return true
        }
        return false
    }
}
