/*
 * Dispatches pointer changes down a hit tree: each node picks from the event's change map the
 * changes for its own pointer keys, gives them to its target, then passes the full map on to its
 * children through the inherited root logic.
 */
package pointer;

import placement.Coordinates;
import widgets.ObjectVector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A hit target with the pointers that hit it; the target gets their changes before its children. */
public final class HitNode extends HitRoot {
    public final InputTarget target;
    /**
     * Keys of the pointers that hit this target, each looked up in the event's change map.
     */
    public final ObjectVector pointerKeys = new ObjectVector();

    public HitNode(InputTarget target) {
        this.target = target;
    }

    @Override
    public boolean dispatchChanges(Map changes, Coordinates coordinates, Object event) {
        List<PointerChange> relevant = new ArrayList<>();
        for (int i = 0; i < pointerKeys.size; i++) {
            PointerChange change = (PointerChange) changes.get(pointerKeys.content[i]);
            if (change != null) {
                relevant.add(change);
            }
        }
        // A node with none of its pointers in this event, or whose target has left the layout,
        // neither receives nor forwards, so its whole subtree is skipped.
        if (relevant.isEmpty() || !target.isAttached()) {
            return false;
        }
        target.onPointerEvent(relevant);
        // Children get the whole map, not only the relevant changes, and pick out their own
        // pointers.
        super.dispatchChanges(changes, coordinates, event);
        return true;
    }
}
