package pointer;

/** One pointer in a raw input event: position in the root and on the screen. */
public final class InputSample {
    public final long id;
    public final long uptime;
    public final long screenPosition;
    public final long position;
    public final boolean down;
    public final int type;

    public InputSample(long id, long uptime, long screenPosition, long position, boolean down, int type) {
        this.id = id;
        this.uptime = uptime;
        this.screenPosition = screenPosition;
        this.position = position;
        this.down = down;
        this.type = type;
    }
}
