package app.sender;

/**
 * Sending settings of one analytics provider. A timeout of -1 means none is set; setting one
 * makes the sender flush what it holds before the next event.
 */
public final class SenderConfig {
    public long timeoutMs = -1L;
    public final EventSender sender;

    public SenderConfig(EventSender sender) {
        this.sender = sender;
    }

    public void flush() {
        sender.flush();
    }
}
