/*
 * Immutable start and end millisecond values with paused and cancelled flags, read by
 * CallbackDispatcher.notifyResult to choose state codes.
 */
package app.phone.support;

public final class TimestampFlags {

    public final long startMillis;
    public final long endMillis;
    public final boolean paused;
    public final boolean cancelled;

    public TimestampFlags(long startMillis, long endMillis, boolean paused, boolean cancelled) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.paused = paused;
        this.cancelled = cancelled;
    }
}
