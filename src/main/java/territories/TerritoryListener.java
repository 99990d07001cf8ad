package territories;

/**
 * The territory selection screen, as the territory list sees it; the list's row clicks cast it
 * back to the activity.
 */
public interface TerritoryListener {
}
