/*
 * Gives kotlinx's immutable PersistentList its short name in package immutable.
 */
package immutable

typealias PersistentList<E> = kotlinx.collections.immutable.PersistentList<E>
