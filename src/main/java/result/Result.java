/*
 * Outcome values: success, failure and a neutral third state.
 */
package result;

public enum Result {SUCCESS, FAILURE, NEUTRAL}
