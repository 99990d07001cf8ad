/*
 * Gives Compose's Modifier a shorter name in this package, with no behaviour of its own.
 */
package modifier

typealias ComposeModifier = androidx.compose.ui.Modifier
