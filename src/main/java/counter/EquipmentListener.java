package counter;

/** Told when a plus/minus counter changes: the new count, the counter's type and the button's label. */
public interface EquipmentListener {
    void onCountIncreased(int count, String viewType, String label);

    void onCountDecreased(int count, String viewType, String label);
}
