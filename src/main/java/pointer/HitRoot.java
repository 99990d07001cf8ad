package pointer;

import placement.Coordinates;
import widgets.ObjectVector;

import java.util.Map;

/** The root of the hit tree: each child is a target hit by some pressed pointers. */
public class HitRoot {
    public final ObjectVector children = new ObjectVector();

    /** Sends each child the changes of its pointers; true when any target received changes. */
    public boolean dispatchChanges(Map changes, Coordinates coordinates, Object event) {
        boolean dispatched = false;
        for (int i = 0; i < children.size; i++) {
            dispatched |= ((HitNode) children.content[i]).dispatchChanges(changes, coordinates, event);
        }
        return dispatched;
    }

    /** Drops nodes left without pointers; true when the tree changed. */
    public boolean cleanUp() {
        boolean changed = false;
        for (int i = children.size - 1; i >= 0; i--) {
            HitNode child = (HitNode) children.content[i];
            changed |= child.cleanUp();
            if (child.pointerKeys.size == 0) {
                children.removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    /** Drops nodes whose targets have left the layout, with their subtrees. */
    public void removeDetached() {
        for (int i = children.size - 1; i >= 0; i--) {
            HitNode child = (HitNode) children.content[i];
            if (!child.target.isAttached()) {
                children.removeAt(i);
            } else {
                child.removeDetached();
            }
        }
    }

    public void removePointer(long id) {
        PointerKey key = new PointerKey(id);
        for (int i = 0; i < children.size; i++) {
            HitNode child = (HitNode) children.content[i];
            child.pointerKeys.remove(key);
            child.removePointer(id);
        }
    }
}
