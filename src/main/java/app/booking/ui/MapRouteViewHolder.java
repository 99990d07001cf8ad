/*
 * Row holder for a booking that shows its route on an embedded map view. The constructor starts
 * loading the map; onMapReady stores the map and draws the route of the booking field if one is
 * set. drawRoute frames the departure and destination, places pickup and drop-off markers joined
 * by a line, and registers a callback carrying the booking.
 */
package app.booking.ui;

import app.model.Booking2;
import app.model.NavNode;

import com.google.android.gms.maps.model.LatLngBounds;
import app.maps.MapReadyCallback;
import mapmodel.PolylineOptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import app.maps.MapHandle;

import java.util.ArrayList;

import mapdrawing.AppContext;

import com.google.android.gms.maps.CameraUpdateFactory;

import app.route.MarkerType;

import app.phone.support.CallbackDispatcher;

import app.util.CommonUtilsKt;

public final class MapRouteViewHolder extends RecyclerView.ViewHolder implements MapReadyCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Booking shown in this row; if still null when the map is ready, nothing is drawn.
     */
    public Booking2 booking;
    public final BookingActionListener listener;
    /**
     * Map delivered by onMapReady; drawRoute does nothing while it is null.
     */
    public MapHandle map;
    public final View view;

    public MapRouteViewHolder(View view, BookingActionListener bookingActionListener) {
        super(view);
        CommonUtilsKt.checkNotNullParameter(bookingActionListener, "listener");
        this.view = view;
        this.listener = bookingActionListener;
        // Looks up the map frame by resource id; a null result stops the constructor with an
        // exception.
        MapView findViewById = view.findViewById(2131297184);
        CommonUtilsKt.checkNotNullExpressionValue(findViewById, "container.findViewById(R.id.map_frame)");
        MapView mapView = findViewById;
        MapHandle.create(mapView);
        // The map arrives later through onMapReady on this holder.
        MapHandle.getMapAsync(mapView, this);
    }

    /**
     * Draws only once the map is ready and the booking field is set, but takes every coordinate
     * and name from the booking argument.
     */
    public final void drawRoute(Booking2 booking2) {
        MapHandle gMap = this.map;
        if (gMap != null) {
            if (this.booking != null) {
                gMap.m();
                LatLng departure = new LatLng(booking2.getDeparturePosition().latitude, booking2.getDeparturePosition().longitude);
                LatLng destination = new LatLng(booking2.getDestinationPosition().latitude, booking2.getDestinationPosition().longitude);
                NavNode pickupNode = booking2.getPickupNode();
                LatLng pickupNodeLatLng = new LatLng(pickupNode.position.latitude, pickupNode.position.longitude);
                NavNode dropoffNode = booking2.getDropoffNode();
                LatLng dropoffNodeLatLng = new LatLng(dropoffNode.position.latitude, dropoffNode.position.longitude);
                // The route line runs through the pickup and drop-off node points, not through
                // departure and destination.
                ArrayList markers = new ArrayList();
                markers.add(pickupNodeLatLng);
                markers.add(dropoffNodeLatLng);
                // The camera frames the departure and destination points
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng extend : new LatLng[] {departure, destination}) {
                    builder.include(extend);
                }
                // Fits both points into the camera view with 100 pixels of padding on each side.
                gMap.x(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                gMap.c(AppContext.createMarker(MarkerType.PICKUP, pickupNode.name, pickupNodeLatLng));
                gMap.c(AppContext.createMarker(MarkerType.DROPOFF, dropoffNode.name, dropoffNodeLatLng));
                PolylineOptions polylineOptions = AppContext.createRouteLine(markers);
                polylineOptions.width = (float) 5;
                polylineOptions.clickable = false;
                gMap.d(polylineOptions);
                gMap.B();
                // The callback gets the booking argument, not the booking field.
                gMap.D(new CallbackDispatcher(this, 5, booking2));
            }
        }
    }

    @Override
    public final void onMapReady(MapHandle gMap) {
        this.map = gMap;
        Booking2 booking2 = this.booking;
        // Unlike MapBookingViewHolder, a missing booking does not throw; the map stays empty until
        // drawRoute is called again with a booking set.
        if (booking2 != null) {
            drawRoute(booking2);
        }
    }

    /** The row's view. */
    public final View getContainer() {
        return view;
    }
}
