/*
 * Exposes the Compose Modifier type under an alias in this package.
 */
package app.compose.ui

typealias ComposeModifier = androidx.compose.ui.Modifier
