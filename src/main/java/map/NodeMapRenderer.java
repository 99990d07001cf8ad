/*
 * Manages clustered stop markers on a GoogleMap. The constructor sizes a view-based clustering
 * algorithm to the screen, installs NodeRenderer to draw the markers and sets the marker click
 * listener. addNode and removeClusterItem each edit nodesHashMap, then rebuild every cluster item
 * from it and re-cluster, so the map decides what is shown.
 */
package map;

import static app.util.CommonUtilsKt.areEqualNullable;
import static app.util.CommonUtilsKt.checkNotNullExpressionValue;
import static app.util.CommonUtilsKt.checkNotNullParameter;
import static kotlin.collections.CollectionsKt.collectionSizeOrDefault;

import app.country.CountryChangeListener;

import app.listener.NodeInMapListener;

import app.model.NavNode;

import app.renderer.Article;

import app.route.MarkerType;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Clusters the node (stop) markers of the home map; nodesHashMap holds each node shown and its
 * role.
 */
public final class NodeMapRenderer extends ClusterManager {
    public final String tag;
    public final NodeInMapListener listener;
    /**
     * Keys are the NavNodes shown and values their MarkerType; addNode keeps at most one entry per
     * node id, and removeClusterItem drops entries by name.
     */
    public HashMap nodesHashMap;

    public NodeMapRenderer(final Activity context,
                           final GoogleMap googleMap,
                           final NodeInMapListener nodeInMapListener) {

        super(context, googleMap);

        checkNotNullParameter(nodeInMapListener, "nodeInMapListener");

        tag = NodeMapRenderer.class.getSimpleName();

        nodesHashMap = new HashMap();

        listener = nodeInMapListener;

        // Reads the default display's pixel size so the clustering algorithm's view matches the
        // screen.
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int winWidth = dm.widthPixels;
        final int winHeight = dm.heightPixels;

        // Clusters are computed for the visible area, sized to the default display.
        setAlgorithm(new NonHierarchicalViewBasedAlgorithm(winWidth, winHeight));

        // Gets this manager so it draws the clusters this manager computes.
        Article newRenderer = new NodeRenderer(context, googleMap, this);

        // The node renderer replaces the default one; the previous renderer is detached.
        setRenderer(newRenderer);

        // A tap on a node marker goes to the listener.
        setOnClusterItemClickListener(new CountryChangeListener(13, this));
    }

    /**
     * Shows the node with the NODE role, unless a node with its id is already shown, and
     * re-clusters.
     */
    public void addNode(final NavNode node) {
        // A linear scan by id rather than a map lookup, so a different NavNode object with the
        // same id still counts as present; adding id 7 twice leaves one entry and skips
        // re-clustering.
        for (Object key : nodesHashMap.keySet()) {
            if (areEqualNullable(((NavNode) key).getId(), node.getId())) {
                return;
            }
        }
        // Every node added here gets the NODE role.
        nodesHashMap.put(node, MarkerType.NODE);
        // Items are rebuilt from the whole map rather than appended one at a time, so the manager
        // always mirrors nodesHashMap.
        final Collection items = new ArrayList();
        for (Object key : nodesHashMap.keySet()) {
            final NavNode nodeKey = (NavNode) key;
            items.add(new NodeItem(nodeKey.name, new LatLng(nodeKey.position.latitude, nodeKey.position.longitude), nodeKey));
        }
        // Clearing first keeps items of nodes no longer in the map from staying on screen.
        clearItems();
        addItems(items);
        // Recomputes clusters from the new items; without it the map keeps the old markers.
        cluster();
    }

    /**
     * Removes every shown node whose name equals node's name, not its id, then rebuilds and
     * re-clusters as addNode does; two stops both named Central are removed together.
     */
    public void removeClusterItem(final NavNode node) {

        final String tag1 = tag;
        final String message = "remove cluster item " + node.name;
        checkNotNullExpressionValue(tag1, "TAG");
        checkNotNullParameter(message, "message");

        final Iterable mapToFilter = nodesHashMap.entrySet();
        checkNotNullExpressionValue(mapToFilter, "mNodesHashMap.entries");

        final ArrayList filterResult = new ArrayList();

        for (Object entry : mapToFilter) {
            // An entry is kept when its node's name differs from the one being removed.
            final boolean isInFilter = !areEqualNullable(
                    ((NavNode) ((Map.Entry) entry).getKey()).name,
                    node.name);


            if (isInFilter) {
                filterResult.add(entry);
            }
        }

        final Iterable mapToTransform = filterResult;
        // retainAll on the entry-set view removes the other entries from nodesHashMap itself.
        nodesHashMap.entrySet().retainAll(filterResult);
        // Presized to the number of kept entries.
        final Collection items = new ArrayList(collectionSizeOrDefault(mapToTransform, 10));

        for (final Object item : mapToTransform) {
            final String name = ((NavNode) ((Map.Entry) item).getKey()).name;
            // LatLng takes latitude first.
            final double lat = ((NavNode) ((Map.Entry) item).getKey()).position.latitude;
            final double lon = ((NavNode) ((Map.Entry) item).getKey()).position.longitude;
            final LatLng position = new LatLng(lat, lon);
            final NavNode nodeKey =
                    (NavNode) ((Map.Entry) item).getKey();
            checkNotNullExpressionValue(nodeKey, "it.key");

            final NavNode localItem = nodeKey;

            items.add(new NodeItem(name, position, localItem));
        }

        // Same clear, add and cluster order as in addNode.
        clearItems();
        addItems(items);
        cluster();
    }
}
