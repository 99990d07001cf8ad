/*
 * Where a walking route starts from, which selects the marker type in showWalkRoute.
 */
package app.route;

public enum WalkMode {
	WALK_FROM_GEOLOCATION,
	WALK_DEPARTURE,
	WALK_ARRIVAL
}
