package immutableimpl

import immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

// Every persistent list here is a vector (small or trie-backed), so the vector type is the list type.
typealias PersistentVector<E> = kotlinx.collections.immutable.PersistentList<E>

object PersistentLists {
    /** The empty persistent vector. */
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
