package app.credits

/**
 * The kind of one form element: a text field, a choice list or a phone number field. The same name
 * serves the int-backed kinds too: the ride-params kinds numbered from 1, and the traveller types of
 * the seat screens.
 */
enum class FormularKind {
    INPUT, LIST, PHONE;

    companion object {
        /** Traveller type names, in label order: type ids 1 to 6. */
        @JvmField
        val TYPE_NAMES = arrayOf("STANDARD", "ADULT", "CHILD", "BABY", "TEEN", "ACCESS")

        /** The position of a kind in its enum, for the ride rows' switch. */
        @JvmStatic
        fun ordinal(kind: Enum<*>): Int = kind.ordinal

        /** The first count kinds stored as ints from 1: 1, 2, ... count. */
        @JvmStatic
        fun values(count: Int): IntArray = IntArray(count) { it + 1 }

        /**
         * The kind of a traveller type: 0 standard, 1 adult, 2 child, 3 baby, 4 teen, 5 access (the
         * type ids 1 to 6); -1 for any other id.
         */
        @JvmStatic
        fun kindOf(type: Int): Int = if (type in 1..6) type - 1 else -1

        /** The type's name, as the "LABEL_" + name strings use it; an unknown id gives "STANDARD". */
        @JvmStatic
        fun typeName(type: Int): String = TYPE_NAMES[kindOf(type).coerceAtLeast(0)]
    }
}
