package adapter.item;

/**
 * Interface for handling {@link MenuItem2} interactions.
 */
public interface ItemListener {
    /**
     * Receives the MenuItem2 that was selected.
     */
    void onItemSelected(MenuItem2 item);
}
