/*
 * The failure state, keeping the throwable that caused it.
 */
package operation;

/** The operation failed with value. */
public final class StateDataEvent extends StateValue {
    public final Throwable value;

    public StateDataEvent(Throwable value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A throwable without a message prints as "FAILURE (null)".
        return "FAILURE (" + value.getMessage() + ")";
    }
}
