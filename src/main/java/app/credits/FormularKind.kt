package app.credits

/** The kind of one form element: a text field, a choice list or a phone number field. */
enum class FormularKind {
    INPUT, LIST, PHONE;

    companion object {
        /** The position of a kind in its enum, for the ride rows' switch. */
        @JvmStatic
        fun ordinal(kind: Enum<*>): Int = kind.ordinal
    }
}
