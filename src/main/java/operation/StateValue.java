package operation;

/** The state of a background operation: in progress, succeeded or failed. */
public abstract class StateValue {
    public static final class InProgress extends StateValue {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    }
}
