package app.core4;

/**
 * The app's preference store as TerritoryManager keeps it: the saved territory lives there.
 */
public interface Storage {
}
