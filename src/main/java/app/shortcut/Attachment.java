package app.shortcut;

/**
 * Thrown by ComponentBinder.bind when an item cannot be bound to its component.
 */
public class Attachment extends Exception {
    public Attachment(String message) {
        super(message);
    }
}
