/*
 * A data-free success state; every instance means the same outcome.
 */
package operation;

/** The operation succeeded. */
public final class StateChangeEvent extends StateValue {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
