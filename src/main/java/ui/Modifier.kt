package ui

/** The Compose modifier, under the name the copied compose helpers import. */
typealias Modifier = androidx.compose.ui.Modifier
