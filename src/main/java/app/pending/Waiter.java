package app.pending;

/** Something waiting for a pending state to settle. */
public interface Waiter {
    void resume();
}
