package equipment;

/**
 * Told when a counter row (seats of a traveller type, a personal item) changes: the new quantity,
 * the row's type and the item's name.
 */
public interface EquipmentListener {
    void onItemChanged(int quantity, String viewType, String itemName);

    void onItemSelected(int quantity, String viewType, String itemName);
}
