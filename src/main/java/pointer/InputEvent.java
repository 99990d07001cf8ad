package pointer;

import java.util.List;

/** A raw input event: its time and one sample per pointer. */
public final class InputEvent {
    public final long uptime;
    public final List<InputSample> changes;

    public InputEvent(long uptime, List<InputSample> changes) {
        this.uptime = uptime;
        this.changes = changes;
    }
}
