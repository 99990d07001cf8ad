/*
 * Describes one pointer's current and previous sample in an event, with a shared consume flag that
 * targets set to mark the change as handled.
 */
package pointer;

/** One pointer's change in an event: now and at the previous sample. Positions are packed offsets. */
public final class PointerChange {
    public final long id;
    public final long uptime;
    public final long position;
    public final boolean pressed;
    public final long previousUptime;
    public final long previousPosition;
    public final boolean previousPressed;
    /**
     * Held by reference, so consume() on any PointerChange sharing this ConsumeState is seen by
     * every other holder of the same state.
     */
    public final ConsumeState consumeState;
    public final int type;

    public PointerChange(long id, long uptime, long position, boolean pressed, long previousUptime, long previousPosition,
            boolean previousPressed, ConsumeState consumeState, int type) {
        this.id = id;
        this.uptime = uptime;
        this.position = position;
        this.pressed = pressed;
        this.previousUptime = previousUptime;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.consumeState = consumeState;
        this.type = type;
    }

    /**
     * Sets the flag on the shared ConsumeState; the change's own fields are final, so handling is
     * recorded only through that state.
     */
    public final void consume() {
        this.consumeState.consumed = true;
    }
}
