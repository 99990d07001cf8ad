/*
 * Tracks the chosen pickup and drop-off nodes and mirrors them into the renderer's node-to-type
 * map. Setting one node marks its entry with that type and turns entries visited before it into
 * plain NODE. If the loop meets the opposite endpoint, it empties the renderer and stops, and the
 * node is then not added. reset empties the renderer, removes the marker click listener and
 * removes the selected marker. The host must be a MapFragment, since its map is read through a
 * cast.
 */
package app.route;

import app.model.NavNode;

import map.NodeMapRenderer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static checks.NullChecks.areEqualNullable;
import static checks.NullChecks.checkNotNullExpression;
import static checks.NullChecks.checkNotNullParameter;

public final class RoutePlanner {
	public final mapview.MapHost host;
	public NavNode pickupNode;
	public NavNode dropoffNode;
	public static final int NO_ROUTE = 0;
	public final map.NodeMapRenderer routeManager;
	public Marker selectedMarker;

	public RoutePlanner(mapview.MapHost host, map.NodeMapRenderer routeManager) {
		this.host = host;
		this.routeManager = routeManager;
	}

	public final void reset() {
		routeManager.clearItems();
		routeManager.addItems(new ArrayList());
		routeManager.cluster();
		// Clearing the listener stops marker taps from reaching any earlier handler.
		GoogleMap map = ((MapFragment) host).googleMap;
		if (map != null) map.setOnMarkerClickListener(null);
		removeSelectedMarker();
	}

	public final void setDropoffNode(NavNode dropoffNode) {
		checkNotNullParameter(dropoffNode, "dropoffNode");
		removeSelectedMarker();

		NodeMapRenderer mapRenderer = routeManager;
		boolean shouldClearRoute = false;
		checkNotNullExpression(mapRenderer.tag, "TAG");
		// HashMap order decides the outcome. For example, with {A: PICKUP, B: NODE},
		// setDropoffNode(B) marks B as DROPOFF if B is visited first and then clears everything at
		// A; in the other order the renderer is cleared before B is reached. Either way addNode is
		// skipped.
		Iterator iterator = mapRenderer.nodesHashMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object listKey = entry.getKey();
			// Nodes match by id, so a different NavNode object with the same id counts as the
			// dropoff.
			if (areEqualNullable(((NavNode) listKey).getId(), dropoffNode.getId())) {
				HashMap hashMap = mapRenderer.nodesHashMap;
				Object mapKey = entry.getKey();
				checkNotNullExpression(mapKey, "item.key");
				hashMap.put(mapKey, MarkerType.DROPOFF);
			}
			else if (entry.getValue() == MarkerType.PICKUP) {
				shouldClearRoute = true;
				mapRenderer.clearItems();
				mapRenderer.addItems(new ArrayList());
				mapRenderer.cluster();
				break;
			} else {
				HashMap hashMap = mapRenderer.nodesHashMap;
				Object mapKey = entry.getKey();
				checkNotNullExpression(mapKey, "item.key");
				hashMap.put(mapKey, MarkerType.NODE);
			}
		}
		// The node is added only when no pickup entry ended the loop.
		if (!shouldClearRoute) mapRenderer.addNode(dropoffNode);

		// The field is stored even when the renderer was emptied.
		this.dropoffNode = dropoffNode;
	}

	public final void setPickupNode(NavNode pickupNode) {
		checkNotNullParameter(pickupNode, "pickupNode");
		removeSelectedMarker();
		NodeMapRenderer mapRenderer = routeManager;
		boolean shouldClearRoute = false;
		checkNotNullExpression(mapRenderer.tag, "TAG");
		Iterator iterator = mapRenderer.nodesHashMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object listKey = entry.getKey();
			// Mirrors setDropoffNode, with PICKUP and DROPOFF swapped.
			if (areEqualNullable(((NavNode) listKey).getId(), pickupNode.getId())) {
				HashMap hashMap = mapRenderer.nodesHashMap;
				Object mapKey = entry.getKey();
				checkNotNullExpression(mapKey, "item.key");
				hashMap.put(mapKey, MarkerType.PICKUP);
			}
			else if (entry.getValue() == MarkerType.DROPOFF) {
				shouldClearRoute = true;
				mapRenderer.clearItems();
				mapRenderer.addItems(new ArrayList());
				mapRenderer.cluster();
				break;
			} else {
				HashMap hashMap = mapRenderer.nodesHashMap;
				Object mapKey = entry.getKey();
				checkNotNullExpression(mapKey, "item.key");
				hashMap.put(mapKey, MarkerType.NODE);
			}
		}
		if (!shouldClearRoute) mapRenderer.addNode(pickupNode);

		this.pickupNode = pickupNode;
	}

	/**
	 * The marker is removed only when the host's map exists; the field keeps its reference either
	 * way.
	 */
	public final void removeSelectedMarker() {
		if (this.selectedMarker != null) {
			Marker handle = this.selectedMarker;
			GoogleMap map = ((MapFragment) this.host).googleMap;
			if (map != null) handle.remove();
		}
	}

}
