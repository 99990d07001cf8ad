package search;

/** A screen that can open the trip search. */
public interface SearchOpener {
}
