package pointer;

import java.util.List;

/** Something that receives pointer changes: hit by a position, and attached while in the layout. */
public interface InputTarget {
    boolean contains(long position);

    boolean isAttached();

    void onPointerEvent(List<PointerChange> changes);
}
