/*
 * Makes Compose's SaverScope available under this package's name.
 */
package app.saveable

typealias SaverScope = androidx.compose.runtime.saveable.SaverScope
