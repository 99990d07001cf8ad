package listeners;

/**
 * Listener of a menu view: told to close the menu once one of its actions ran.
 */
public interface ClickListener {
    void close();
}
