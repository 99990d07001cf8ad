/*
 * Stages of the trip search, as chosen by SearchController.computeStep.
 */
package app.cache.bridge;

public enum SearchStep {
    INITIAL,
    NODE_SELECTION,
    DEPARTURE_SET,
    DESTINATION_SET,
    PARAMETERS_SET,
    PROPOSITIONS,
    FIXED_LINES_DETAILS
}
