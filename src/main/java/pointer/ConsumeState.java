package pointer;

/** Whether a pointer change has been consumed by a target. */
public final class ConsumeState {
    public boolean consumed;

    public ConsumeState(boolean consumed) {
        this.consumed = consumed;
    }
}
