/*
 * Names Compose's Modifier type as ComposeModifier for code here.
 */
package app.modifier

typealias ComposeModifier = androidx.compose.ui.Modifier
