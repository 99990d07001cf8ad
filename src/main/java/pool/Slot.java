package pool;

/** One slot of a pool: a value and whether it is taken. */
public final class Slot {
    public Object value;
    public boolean taken;
}
