/*
 * Makes decoration.DividerDecoration reachable from app.decoration; both names denote one class.
 */
package app.decoration

typealias DividerDecoration = decoration.DividerDecoration
