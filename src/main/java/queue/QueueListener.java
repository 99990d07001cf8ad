package queue;

/**
 * The queue a spotlight belongs to; SpotlightView hands control back to it when dismissed.
 */
public interface QueueListener {
}
