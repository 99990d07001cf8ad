package app.callback;

/**
 * A callback handed one value (CallbackDispatcher's ANR-marker writer takes the hint it is given).
 */
public interface CancelableCallback {
    void accept(Object obj);
}
