/*
 * Holds two GfPoly values built from Destinations: ridesMenu plus currentRide, and ridesMenu
 * alone.
 */
package app.screen;

import routing.GfPoly;

public abstract class ScreenDestinations {

    public static final GfPoly ridesRoute = new GfPoly(Destinations.ridesMenu, Destinations.currentRide);

    public static final GfPoly ridesTabRoute = new GfPoly(Destinations.ridesMenu);
}
