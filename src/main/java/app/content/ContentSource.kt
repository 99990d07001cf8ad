package app.content

/** Composable content, invoked with the composer and its changed flags. */
typealias ContentSource = (Any?, Any?) -> Any?
