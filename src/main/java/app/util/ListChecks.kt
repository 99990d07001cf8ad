package app.util

/** Whether a list shows dividers between its items: only when it holds more than one. */
fun Collection<*>.needsItemDivider(): Boolean = size > 1
