package lazy;

/**
 * A value computed on the first get() and the same value returned by every later call.
 */
public interface Lazy {
    Object get();
}
