/*
 * Kinds of map marker, also used as node states in the planner's renderer map.
 */
package app.route;

public enum MarkerType {
	DEPARTURE,
	ARRIVAL,
	PICKUP,
	DROPOFF,
	NODE,
	SELECTED_NODE,
	INTERMEDIATE_STOP,
	BUS,
	DEPARTURE_FIXED_LINE,
	ARRIVAL_FIXED_LINE
}
