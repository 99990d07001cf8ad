package intent.filter;

/**
 * Marker type of the filter specs (ActionSpec, FilterSpec). It declares no members.
 */
public interface FilterPart {}
