/*
 * Acts as a two-argument function whose kind selects one of two operations on the owner's
 * modifierNodes list. Kind 0 marks the last live node holding a given element as invalidated, then
 * follows hasWrapper and parentAuthor links outward and invalidates each outer node of the same
 * run. Any other kind attaches an element above an inner Author. It first tries to take back an
 * existing node: an invalidated node holding that exact element, or else a live node of the same
 * element class. It removes that node's wrapper run from the list and relinks it. Failing that, it
 * builds a fresh stack of nodes, one for each interface the element implements. Entry results are
 * recorded in owner.entryNodes, which is created on first use.
 */
package app.layout.actions

import collection.ItemList
import descriptors.DescriptorElement
import descriptors.DescriptorNode
import elements.ActionElement
import elements.FocusModifier
import elements.LayerElement
import elements.PointerElement
import events.FocusEventElement
import keys.KeyElement
import layer.ModifierLayer
import layoutinfo.AttachedElement
import layoutinfo.ModifierMarker
import layoutinfo.PlacedElement
import layoutinfo.TreeElement
import modifier.ModifierElement
import progress.ProgressElement
import progress.ProgressNode

class ModifierChainUpdater(
    val kind: Int,
    val owner: LayoutNode
) : (Any?, Any?) -> Any? {
    /**
     * In kind 0, first is ignored and second is the element. In the other kind, first is the
     * element and second is the inner Author to wrap.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val element = second as ModifierElement

                val nodes = owner.modifierNodes
                val size = nodes.size
                // last node that still holds this element and is not invalidated yet
                var found: ChainNode? = null
                // The search runs from the end of the list, so the last match wins. With live
                // matches at indices 1 and 4, index 4 is chosen.
                var i = size - 1
                while (i >= 0) {
                    val node = nodes.items[i] as ChainNode
                    if (node.element() === element && !node.isInvalidated) {
                        found = node
                        break
                    }
                    i--
                }
                // The walk marks the found node and then climbs while hasWrapper is set. It stops
                // at the first node without the flag, or at a parent that is null or is not a
                // ChainNode.
                var current = found
                while (current != null) {
                    current.isInvalidated = true
                    current = if (current.hasWrapper) current.parentAuthor as? ChainNode else null
                }
                return Unit
            }

            else -> {
                val element = first as ModifierElement
                val toWrap = second as Author
                val nodes = owner.modifierNodes
                var result: Author? = null

                if (nodes.size != 0) {
                    // prefer an invalidated node of this element, else a live node of the same element class
                    var index = -1
                    // Identity match on an invalidated node comes first, so a node invalidated by
                    // kind 0 for this same element is preferred over any live node.
                    var i = nodes.size - 1
                    while (i >= 0) {
                        val node = nodes.items[i] as ChainNode
                        if (node.isInvalidated && node.element() === element) {
                            index = i
                            break
                        }
                        i--
                    }
                    // The class-based fallback runs only when no invalidated node matched. It
                    // compares javaClass exactly, so a subclass instance does not match.
                    if (index < 0) {
                        var j = nodes.size - 1
                        while (j >= 0) {
                            val node = nodes.items[j] as ChainNode
                            if (!node.isInvalidated && node.element().javaClass == element.javaClass) {
                                index = j
                                break
                            }
                            j--
                        }
                    }
                    if (index >= 0) {
                        val reused = nodes.items[index] as ChainNode
                        reused.updateElement(element)
                        // The loop steps back from index while the current node has hasWrapper
                        // set, updating each node it reaches. Example: index 5, nodes 5 and 4
                        // flagged, node 3 not; start ends at 3, outer is node 3, and nodes 3
                        // through 5 all get the new element.
                        var start = index
                        var outer = reused
                        while (outer.hasWrapper) {
                            start--
                            outer = nodes.items[start] as ChainNode
                            outer.updateElement(element)
                        }
                        // drop the reused nodes from the list
                        val end = index + 1
                        // The removal shifts the items after end left to start, nulls the freed
                        // tail slots and shrinks size by end minus start. Example: size 8, start
                        // 3, end 6; items 6 and 7 move to 3 and 4, slots 5 to 7 are nulled, and
                        // size becomes 5.
                        if (end > start) {
                            val currentSize = nodes.size
                            if (end < currentSize) {
                                nodes.items.copyInto(nodes.items, start, end, currentSize)
                            }
                            val oldSize = nodes.size
                            val newSize = oldSize - (end - start)
                            for (k in newSize until oldSize) {
                                nodes.items[k] = null
                            }
                            nodes.size = newSize
                        }
                        // Only the innermost reused node is relinked to the new inner Author, both
                        // ways. The outermost node of the run is what gets returned.
                        reused.wrapped = toWrap
                        toWrap.parentAuthor = reused
                        result = outer
                    }
                }

                // A reused Entry is added to entryNodes again, because it was taken out of
                // modifierNodes above.
                if (result != null) {
                    if (result is Entry) {
                        var entries = owner.entryNodes
                        // The list is created lazily with room for 16 items. The same setup is
                        // repeated in the Entry branch further down.
                        if (entries == null) {
                            entries = ItemList<Entry>()
                            entries.items = arrayOfNulls<Entry>(16)
                            entries.size = 0
                            owner.entryNodes = entries
                        }
                        entries.add(result)
                    }
                } else {
                    // The fresh path starts from toWrap, or from an Owner around it when the
                    // element is a ModifierLayer.
                    var wrapper: Author = if (element is ModifierLayer) {
                        Owner(toWrap, element)
                    } else {
                        toWrap
                    }
                    // Each matching interface adds one more layer in the fixed order below, so an
                    // element implementing several of them ends up nested with the first-listed
                    // node innermost. When a new node's wrapped value is not toWrap itself, it
                    // must be a node built for this same element, so that node gets hasWrapper.
                    // These flags are what the outward walk in kind 0 and the backward walk during
                    // reuse follow.
                    if (element is FocusModifier) {
                        val focusWrapper = BusProfile(element, wrapper)
                        element.focusNode = focusWrapper
                        val inner = focusWrapper.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = focusWrapper
                    }
                    // Action, pointer, focus-event, key, attached and placed elements all use
                    // CompositeNode. Each of them still adds its own separate layer.
                    if (element is ActionElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is LayerElement) {
                        val node: ChainNode = DelegateNode(element, wrapper)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is PointerElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is FocusEventElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is KeyElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is ProgressElement) {
                        val node: ChainNode = ProgressNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is TreeElement) {
                        val node: ChainNode = TripCreator(element, wrapper)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is AttachedElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is DescriptorElement) {
                        val node: ChainNode = DescriptorNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    if (element is PlacedElement) {
                        val node: ChainNode = CompositeNode(wrapper, element)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        wrapper = node
                    }
                    // A new Entry is registered in entryNodes straight away, in addition to
                    // becoming the outermost layer.
                    if (element is ModifierMarker) {
                        val node: ChainNode = Entry(element, wrapper)
                        val inner = node.wrapped
                        if (toWrap !== inner) {
                            (inner as ChainNode).hasWrapper = true
                        }
                        var entries = owner.entryNodes
                        if (entries == null) {
                            entries = ItemList<Entry>()
                            entries.items = arrayOfNulls<Entry>(16)
                            entries.size = 0
                            owner.entryNodes = entries
                        }
                        entries.add(node as Entry)
                        wrapper = node
                    }
                    // If the element matches none of the interfaces, the result is toWrap itself,
                    // or the Owner around it for a layer.
                    result = wrapper
                }

                return result
            }
        }
    }
}
