package app.util

/** True for null or blank text. */
fun isBlankValue(value: CharSequence?): Boolean = value == null || value.isBlank()
