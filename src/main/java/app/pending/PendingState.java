package app.pending;

import java.util.ArrayList;
import java.util.List;

/** A state that can be pending: its current value, the waiters to resume and what is pending. */
public final class PendingState {
    public StateValue value;
    public final List<Waiter> waiters = new ArrayList<>();
    public Object pending;
}
