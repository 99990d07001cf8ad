package operation;

/** An operation that reports its state changes. */
public interface StateSource {
    StateValue INITIAL = new StateValue.InProgress();

    void onStateChanged(StateValue state);
}
