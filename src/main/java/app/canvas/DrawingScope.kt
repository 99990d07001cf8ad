/*
 * Gives Compose's DrawScope a local alias within this package.
 */
package app.canvas

typealias DrawingScope = androidx.compose.ui.graphics.drawscope.DrawScope
