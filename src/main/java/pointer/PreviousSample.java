package pointer;

/** What is remembered of a pointer that is still down. */
public final class PreviousSample {
    public final long uptime;
    public final long screenPosition;
    public final boolean down;

    public PreviousSample(long uptime, long screenPosition, boolean down) {
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.down = down;
    }
}
