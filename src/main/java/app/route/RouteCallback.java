/*
 * Implemented by whoever needs to know when the map camera has reached the focus area.
 */
package app.route;

public interface RouteCallback {
	void onMapFocused();
}
