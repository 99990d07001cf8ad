package app.credits

/** The kind of one form element: a text field, a choice list or a phone number field. */
enum class FormularKind { INPUT, LIST, PHONE }
