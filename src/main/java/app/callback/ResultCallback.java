package app.callback;

import functions.BinaryAction;
import functions.Callback;

/**
 * Receives a type code with a success callback and a failure action.
 */
public interface ResultCallback {
    void deliver(
            int type,
            Callback success,
            BinaryAction failure);
}
