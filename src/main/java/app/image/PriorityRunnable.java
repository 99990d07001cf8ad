package app.image;

/**
 * A queued image load: the pool runs higher priorities first and, within one priority, the
 * lower sequence (the earlier request) first.
 */
public abstract class PriorityRunnable implements Runnable {
    /** Int-backed priority: 1 low, 2 normal, 3 high. */
    public int priority = 2;

    public int sequence;
}
