package app.pending;

/** A value a pending state settles to. */
public interface StateValue {
}
