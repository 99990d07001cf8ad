package app.ui4

/** The scroll position of a scrollable container. */
typealias ScrollBounds = androidx.compose.foundation.ScrollState
