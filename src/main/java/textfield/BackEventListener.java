package textfield;

/**
 * Listener the back-event edit text accepts (it keeps none, so no member is called).
 */
public interface BackEventListener {
}
