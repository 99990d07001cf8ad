package mapview;

/**
 * What hosts the map a RoutePlanner marks nodes on.
 */
public interface MapHost {
    /** Draws a booked ride: departure and destination places, pickup and drop-off nodes, and the stops between. */
    void drawRoute(android.content.Context context, app.model.PlaceLocation departure, app.model.NavNode pickup,
                   app.model.NavNode dropoff, app.model.PlaceLocation destination, java.util.List stops);
}
