package app.text

/** Text with styles. */
typealias RichText = androidx.compose.ui.text.AnnotatedString
