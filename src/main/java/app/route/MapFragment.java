/*
 * Hosts a Google map and draws ride markers and lines on it. onViewCreated asks the nested map
 * fragment for the map asynchronously, and onMapReady stores it, moves the camera to the static
 * focus area and notifies the static callback. When no territories are loaded, onMapReady
 * navigates to the splash destination instead. Markers are kept one per type in fields, with stops
 * in a list; showMarker reuses or replaces them, and the clear methods remove them from the map
 * and null the fields. Until googleMap is set, showMarker returns null and no polyline is added.
 */
package app.route;

import api.response.MultiActionLambda;

import directions.DirectionsCallback;
import directions.DirectionsClient;

import markers.AppContext;

import app.cache.bridge.Place;

import app.account3.Analytics;

import util.EnumUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.phone.support.HttpClient;

import static checks.NullChecks.areEqualNullable;
import static checks.NullChecks.checkNotNullExpression;
import static checks.NullChecks.checkNotNullParameter;
import static checks.NullChecks.checkNotNullSimple;
import static checks.NullChecks.throwUninitializedProperty;

public final class MapFragment extends Fragment implements OnMapReadyCallback, mapview.MapHost {
	public final String tag;
	public Marker departureMarker;
	public Marker arrivalMarker;
	public Marker pickupMarker;
	public Marker dropoffMarker;
	public Polyline routePolyline;
	public ArrayList intermediateStopMarkers;
	public Polyline departureLine;
	public Polyline arrivalLine;
	public GoogleMap googleMap;
	/**
	 * Static, so every instance shares it; it must be set before onMapReady runs, which throws
	 * when it is still null.
	 */
	public static LatLng mapFocusArea;
	public final ArrayList pendingRoutes;
	public final ArrayList pendingMarkers;
	public Marker busMarker;
	public Marker selectedNodeMarker;
	public Marker departureFixedLineMarker;
	public Marker arrivalFixedLineMarker;
	/**
	 * Static and may be null; it is invoked only after the camera has moved in onMapReady.
	 */
	public static RouteCallback routeCallback;
	/**
	 * Emptied in onDestroyView, so its entries last only as long as the fragment's view.
	 */
	public final LinkedHashMap routeCache;
	public Polyline nodeTypes;
	public MapFragment() {
		super();
		// The class's simple name; the TAG null checks below test this value.
		this.tag = MapFragment.class.getSimpleName();
		this.pendingRoutes = new ArrayList();
		this.pendingMarkers = new ArrayList();
		this.routeCache = new LinkedHashMap();
	}

	/**
	 * Shows the user's location on the map, without the map's own my-location button. Does
	 * nothing before the map is ready.
	 */
	@android.annotation.SuppressLint("MissingPermission")
	public final void enableMyLocation() {
		GoogleMap map = googleMap;
		if (map != null) {
			map.setMyLocationEnabled(true);
		}

		GoogleMap map1 = googleMap;
		UiSettings ui = map1 != null ? map1.getUiSettings() : null;
		if (ui != null) {
			ui.setMyLocationButtonEnabled(false);
		}
	}

	@Override
	public final void onMapReady(GoogleMap holder) {
		// With no territories, googleMap is never stored, so later drawing calls find no map and
		// add nothing.
		if (app.core4.TerritoryManager.territories.isEmpty()) {
			EnumUtils.navigate(this, app.screen.Destinations.splash, null);
		} else {
			this.googleMap = holder;
			LatLng focusArea = mapFocusArea;
			if (focusArea == null) {
				throwUninitializedProperty("mapFocusArea");
				throw null;
			}
			// Zoom level 16 centred on the focus area.
			holder.moveCamera(EnumUtils.newLatLngZoom(focusArea, 16f));
			RouteCallback callback = routeCallback;
			if (callback != null) callback.onMapFocused();

			GoogleMap map = googleMap;
			UiSettings ui = map != null ? map.getUiSettings() : null;
			if (ui != null) {
				ui.setMapToolbarEnabled(false);
			}

		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		checkNotNullParameter(inflater, "inflater");
		// Passing false for attachToRoot leaves adding the view to the fragment manager.
		return inflater.inflate(2131493001, group, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		routeCache.clear();
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		// Looks up the nested map fragment by its view id; if it is absent, getMapAsync is never
		// called and onMapReady never runs.
		Object mapFragment = getChildFragmentManager().findFragmentById(2131297184);

		SupportMapFragment supportMapFragment = (SupportMapFragment) mapFragment;
		if (supportMapFragment != null) {
			// getMapAsync may only be called on the main thread; the map itself arrives later
			// through onMapReady.
			if (Looper.getMainLooper() != Looper.myLooper()) {
				throw new IllegalStateException("getMapAsync must be called on the main thread.");
			}
			supportMapFragment.getMapAsync(this);
		}
	}

	/**
	 * Returns the marker for markerType. An existing one is returned unchanged, so the name,
	 * zIndex and animate arguments are then ignored; otherwise a new marker is added and stored.
	 * Returns null when the map is not ready or addMarker returns null.
	 */
	public final Marker showMarker(MarkerType markerType, String markerName, LatLng position, Integer zIndex, boolean animate) {
		checkNotNullParameter(markerName, "markerName");
		Marker marker = null;
		if (googleMap != null) {
			checkNotNullExpression(tag, "TAG");
			checkNotNullParameter("DISPLAY " + markerType + " MARKER", "message");

			// Reuse the marker already shown for this type; intermediate stops are matched by position
			Marker existingMarker = null;
			// SELECTED_NODE, BUS and NODE have no lookup case, so every call for them adds a new
			// marker.
			switch (markerType) {
				case DEPARTURE:
					existingMarker = departureMarker;
					break;
				case ARRIVAL:
					existingMarker = arrivalMarker;
					break;
				case PICKUP:
					existingMarker = pickupMarker;
					break;
				case DROPOFF:
					existingMarker = dropoffMarker;
					break;
				case INTERMEDIATE_STOP:
					// Check all
					if (intermediateStopMarkers != null) {
						// Matches on position alone, so a stop at an existing stop's coordinates
						// returns that marker even when its name differs.
						for (Marker marker1 : (ArrayList<Marker>) intermediateStopMarkers) {
							LatLng markerPosition = new LatLng(marker1.getPosition().latitude, marker1.getPosition().longitude);
							if (areEqualNullable(markerPosition, position)) {
								existingMarker = marker1;
								break;
							}
						}
					}
					break;
				case DEPARTURE_FIXED_LINE:
					existingMarker = departureFixedLineMarker;
					break;
				case ARRIVAL_FIXED_LINE:
					existingMarker = arrivalFixedLineMarker;
					break;
			}

			if (existingMarker != null) {
				marker = existingMarker;
			} else {
				checkNotNullParameter("CREATE " + markerType + " MARKER", "message");
				MarkerOptions options = AppContext.createMarkerOptions(markerType, markerName, position);

				GoogleMap map = googleMap;
				checkNotNullSimple(map);
				Marker handle = map.addMarker(options);
				if (handle != null) {
					// With animate the info window opens; otherwise it is hidden.
					if (animate) handle.showInfoWindow();
					else handle.hideInfoWindow();

					// With a null zIndex nothing is set; the value is kept as the marker's tag.
					if (zIndex != null) {
						Integer value = zIndex.intValue();
						handle.setTag(value);
					}

					// The previous marker of the type is removed before the field is overwritten,
					// so one tracked marker per type remains. NODE has no case: its marker is
					// added to the map but kept in no field.
					switch (markerType) {
						case DEPARTURE:
							checkNotNullExpression(tag, "TAG");
							if (departureMarker != null) departureMarker.remove();
							departureMarker = handle;
							break;
						case ARRIVAL:
							checkNotNullExpression(tag, "TAG");
							if (arrivalMarker != null) arrivalMarker.remove();
							arrivalMarker = handle;
							break;
						case PICKUP:
							// clearSelectedNodeMarker removes and nulls pickupMarker, which drops
							// the old pickup marker here.
							clearSelectedNodeMarker();
							pickupMarker = handle;
							break;
						case DROPOFF:
							clearDropoffMarker();
							dropoffMarker = handle;
							break;
						case SELECTED_NODE:
							checkNotNullExpression(tag, "TAG");
							if (selectedNodeMarker != null) selectedNodeMarker.remove();
							selectedNodeMarker = handle;
							break;
						case INTERMEDIATE_STOP:
							// A null or empty list is replaced by a fresh one; a non-empty list is
							// appended to.
							if (intermediateStopMarkers == null || intermediateStopMarkers.isEmpty()) {
								intermediateStopMarkers = new ArrayList();
							}
							if (intermediateStopMarkers != null) {
								intermediateStopMarkers.add(handle);
							}
							break;
						case BUS:
							if (busMarker != null) busMarker.remove();
							busMarker = handle;
							break;
						case DEPARTURE_FIXED_LINE:
							checkNotNullExpression(tag, "TAG");
							if (departureFixedLineMarker != null) departureFixedLineMarker.remove();
							departureFixedLineMarker = handle;
							break;
						case ARRIVAL_FIXED_LINE:
							checkNotNullExpression(tag, "TAG");
							if (arrivalFixedLineMarker != null) arrivalFixedLineMarker.remove();
							arrivalFixedLineMarker = handle;
							break;
					}

					// Regular markers and fixed-line markers are not shown together
					switch (markerType) {
						case DEPARTURE:
						case ARRIVAL:
						case PICKUP:
						case DROPOFF:
							checkNotNullExpression(tag, "TAG");

							// Placing a regular endpoint removes both fixed-line markers.
							if (departureFixedLineMarker != null) {
								departureFixedLineMarker.remove();
								departureFixedLineMarker = null;
							}
							if (arrivalFixedLineMarker != null) {
								arrivalFixedLineMarker.remove();
								arrivalFixedLineMarker = null;
							}
							break;
						case DEPARTURE_FIXED_LINE:
						case ARRIVAL_FIXED_LINE:
							// Clears departure, arrival, pickup and dropoff markers and both
							// walking lines; stop, selected-node and bus markers stay.
							clearAllMarkers();
							break;
					}
					marker = handle;
				}
			}

		}
		return marker;
	}

	/**
	 * Builds the line as departure, then the geometry points in order, then arrival; for example,
	 * two geometry points give a four-point line. The new line is added before the old one is
	 * cleared, so without a map the old line is still removed and routePolyline ends up null.
	 */
	public final void drawRoutePolyline(LatLng departure, LatLng arrival, ArrayList geometry) {
		checkNotNullExpression(tag, "TAG");

		ArrayList list = new ArrayList();
		list.add(departure);

		if (geometry != null) list.addAll(geometry);

		list.add(arrival);

		PolylineOptions options = new PolylineOptions();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			LatLng self = (LatLng) iterator.next();
			options.add(self);
		}
		Polyline polyline = null;
		GoogleMap map = googleMap;

		if (map != null) {
			// Width 5 with geodesic off, so the segments are drawn straight on the map's
			// projection.
			options.width(5.0f);
			options.geodesic(false);
			polyline = map.addPolyline(options);
		}
		clearRoutePolyline();
		routePolyline = polyline;
	}

	/**
	 * Only the start point is marked, as DEPARTURE for both departure modes and as ARRIVAL for
	 * WALK_ARRIVAL; the walking path comes from requestDirections.
	 */
	public final void showWalkRoute(Context context, Place from, Place to, WalkMode walkMode) {
		LatLng departure = new LatLng(from.getPoint().latitude, from.getPoint().longitude);
		LatLng destination = new LatLng(to.getPoint().latitude, to.getPoint().longitude);

		MarkerType markerType;
		switch (walkMode) {
			case WALK_FROM_GEOLOCATION:
			case WALK_DEPARTURE:
				markerType = MarkerType.DEPARTURE;
				break;
			case WALK_ARRIVAL:
				markerType = MarkerType.ARRIVAL;
				break;
			default:
				// None of the three WalkMode values reaches this branch; any value without a case
				// above throws here.
				throw new IllegalStateException();
		}
		showMarker(markerType, from.getPoint().name, departure, null, false);

		requestDirections(context, departure, destination, walkMode);
	}

	/**
	 * Sends a GET to the public OSM foot-routing service. Each point is written longitude first:
	 * latitude 48.1 and longitude 11.5 become "11.5,48.1". The query asks for no overview
	 * geometry, no alternatives and step details. The reply is handled by DirectionsCallback,
	 * which receives the error handler, the client, the url, an initially empty list and the
	 * state-change handler.
	 */
	public final void requestDirections(Context context, LatLng departure, LatLng destination, WalkMode walkMode) {
		checkNotNullExpression(tag, "TAG");
		checkNotNullParameter("perform " + walkMode + " directions call", "message");

		DirectionsClient directionsClient = (DirectionsClient) Analytics.directionsClient.getValue();
		MultiActionLambda onStateChanged = new MultiActionLambda(this, context, walkMode, 16);
		app.ride.ui.RideUpdateHandler onError = new app.ride.ui.RideUpdateHandler(7, this);
		// The routing service takes coordinates as longitude,latitude
		String url = "https://routing.openstreetmap.de/routed-foot/route/v1/walking/" + departure.longitude + "," + departure.latitude + ";" + destination.longitude
				+ "," + destination.latitude + "?overview=false&alternatives=false&steps=true";
		ArrayList list = new ArrayList();
		Reference observerRef = directionsClient.logger;
		// This check runs only while the client's logger reference is still alive, and it only
		// tests the url for null.
		if (observerRef != null && observerRef.get() != null) {
			checkNotNullParameter(url, "url");
		}
		HttpClient.get(url, 1000L, new DirectionsCallback(onError, directionsClient, url, list, onStateChanged));
	}

	/**
	 * Removes the line from the map if present; the field is nulled either way.
	 */
	public final void clearDepartureLine() {
		checkNotNullExpression(tag, "TAG");
		if (departureLine != null) departureLine.remove();
		departureLine = null;
	}

	/**
	 * Removes the line from the map if present; the field is nulled either way.
	 */
	public final void clearArrivalLine() {
		checkNotNullExpression(tag, "TAG");
		if (arrivalLine != null) arrivalLine.remove();
		arrivalLine = null;
	}

	/**
	 * Also called by showMarker before it stores a new dropoff marker.
	 */
	public final void clearDropoffMarker() {
		checkNotNullExpression(tag, "TAG");
		if (dropoffMarker != null) dropoffMarker.remove();
		dropoffMarker = null;
	}

	/**
	 * Removes each marker from the map and empties the list.
	 */
	public final void clearIntermediateMarkers() {
		if (intermediateStopMarkers != null) {
			Iterator iterator = intermediateStopMarkers.iterator();
			while (iterator.hasNext()) {
				Marker self = (Marker) iterator.next();
				checkNotNullExpression(tag, "TAG");
				self.remove();
			}
			// The emptied list object stays in place, and showMarker replaces it when the next
			// stop is added.
			intermediateStopMarkers.clear();
		}
	}

	/**
	 * The route polyline, stop markers, selected-node, bus and fixed-line markers are left in
	 * place.
	 */
	public final void clearAllMarkers() {
		checkNotNullExpression(tag, "TAG");
		if (departureMarker != null) departureMarker.remove();
		departureMarker = null;

		checkNotNullExpression(tag, "TAG");
		if (arrivalMarker != null) arrivalMarker.remove();
		arrivalMarker = null;

		clearSelectedNodeMarker();
		clearDropoffMarker();
		clearDepartureLine();
		clearArrivalLine();
	}

	/**
	 * Removes and nulls pickupMarker; selectedNodeMarker is not touched.
	 */
	public final void clearSelectedNodeMarker() {
		checkNotNullExpression(tag, "TAG");
		if (pickupMarker != null) pickupMarker.remove();
		pickupMarker = null;
	}

	public final void clearRoutePolyline() {
		checkNotNullExpression(tag, "TAG");
		if (routePolyline != null) routePolyline.remove();
		routePolyline = null;
	}

	/** Removes the walking legs drawn to and from the stops. */
	public final void clearRoute() {
		clearDepartureLine();
		clearArrivalLine();
	}

	/** Same as showMarker. */
	public final Marker addMarker(MarkerType markerType, String markerName, LatLng position, Integer zIndex, boolean animate) {
		return showMarker(markerType, markerName, position, zIndex, animate);
	}

	/** The vehicle's marker (the BUS marker). */
	public final Marker getDriverMarker() {
		return busMarker;
	}

	/**
	 * Only replaces the field; any marker it held stays on the map.
	 */
	public final void setDriverMarker(Marker marker) {
		busMarker = marker;
	}

	/** The walking line from the user's location, kept apart from the departure and arrival lines. */
	public Polyline walkRoute;

	public final void clearWalkRoute() {
		if (walkRoute != null) walkRoute.remove();
		walkRoute = null;
	}

	/**
	 * Marks departure, destination, pickup, drop-off and each stop, draws the ride line from pickup
	 * through the stops to drop-off, and frames every point. Old stop markers are removed first.
	 */
	@Override
	public final void drawRoute(Context context, app.model.PlaceLocation departure, app.model.NavNode pickup,
								app.model.NavNode dropoff, app.model.PlaceLocation destination, List stops) {
		LatLng departureLatLng = new LatLng(departure.latitude, departure.longitude);
		LatLng destinationLatLng = new LatLng(destination.latitude, destination.longitude);
		LatLng pickupLatLng = new LatLng(pickup.position.latitude, pickup.position.longitude);
		LatLng dropoffLatLng = new LatLng(dropoff.position.latitude, dropoff.position.longitude);
		showMarker(MarkerType.DEPARTURE, departure.name, departureLatLng, null, false);
		showMarker(MarkerType.ARRIVAL, destination.name, destinationLatLng, null, false);
		showMarker(MarkerType.PICKUP, pickup.name, pickupLatLng, null, false);
		showMarker(MarkerType.DROPOFF, dropoff.name, dropoffLatLng, null, false);
		// Clearing first means a new stop cannot reuse an earlier route's marker. Two stops at the
		// same position still share one marker, though both points enter the line.
		clearIntermediateMarkers();
		ArrayList points = new ArrayList();
		if (stops != null) {
			for (Object stop : stops) {
				app.model.NavNode node = (app.model.NavNode) stop;
				LatLng stopLatLng = new LatLng(node.position.latitude, node.position.longitude);
				showMarker(MarkerType.INTERMEDIATE_STOP, node.name, stopLatLng, null, false);
				points.add(stopLatLng);
			}
		}
		// The line runs from pickup through the stops to dropoff; departure and destination are
		// not part of it.
		drawRoutePolyline(pickupLatLng, dropoffLatLng, points);
		// Bounds are fitted to these four points only; stop positions are not passed.
		app.util.TextRangeUtil.fitBounds(this, departureLatLng, pickupLatLng, dropoffLatLng, destinationLatLng);
	}
}
