package gestures;

import pointer.PointerChange;

public final class ChangeChecks {
    private ChangeChecks() {
    }

    /** The pointer went up in this change, consumed or not. */
    public static boolean isReleased(PointerChange change) {
        return change.previousPressed && !change.pressed;
    }
}
