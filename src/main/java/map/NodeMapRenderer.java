package map;

import static app.collections.CollectionHelpers.count;
import static app.util.CommonUtilsKt.areEqualNullable;
import static app.util.CommonUtilsKt.checkNotNullExpression;
import static app.util.CommonUtilsKt.checkNotNullParameter;

import app.cluster.ClusterRenderer;

import app.country.CountryChangeListener;

import app.listener.NodeInMapListener;

import app.markers.MarkerSet;

import app.model.NavNode;

import app.renderer.Article;

import app.viewport.MapViewport;

import androidx.fragment.app.A_2;

import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;

import io.sentry.b1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;

public final class NodeMapRenderer extends ClusterRenderer {
    public final String tag;
    public final NodeInMapListener listener;
    public HashMap nodesHashMap;

    public NodeMapRenderer(final A_2 context,
                           final b1_2 googleMap,
                           final NodeInMapListener nodeInMapListener) {

        super(context, googleMap);

        checkNotNullParameter(nodeInMapListener, "nodeInMapListener");

        tag = NodeMapRenderer.class.getSimpleName();

        nodesHashMap = new HashMap();

        listener = nodeInMapListener;

        // The viewport is sized to the default display's width and height in pixels.
        final DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int winWidth = dm.widthPixels;
        final int winHeight = dm.heightPixels;

        final MapViewport viewportParams = new MapViewport();

        viewportParams.width = winWidth;
        viewportParams.height = winHeight;


        ((ReadWriteLock) viewportParams.lock).writeLock().lock();

        // Any earlier viewport's state is copied into the new one before it replaces the field.
        // The unlock sits in finally so an exception cannot leave the lock held.
        try {
            final var oldViewport = viewport;
            if (oldViewport != null) {
                viewportParams.restore(oldViewport.snapshot());
            }
            viewport = viewportParams;
        } finally {
            viewportParams.unlock();
        }

        // The viewport is applied to the map only once it reports ready.
        if (viewport.isReady()) {
            viewport.apply(map.r());
        }

        rebuild();

        Article newRenderer = new NodeRenderer(context, googleMap, this);

        // Detach the previous renderer before installing the node renderer.
        Article oldRenderer = (Article) renderer;
        // The old renderer's click handlers and its marker and polyline add and remove callbacks
        // are cleared, so it stops reacting once replaced.
        oldRenderer.onClusterClick = null;
        oldRenderer.onClusterInfoClick = null;
        polylines.clear();
        markers.clear();

        ClusterRenderer cr = ((Article) renderer).clusterRenderer;
        MarkerSet om = cr.markers;
        om.onAdd = null;
        om.onRemove = null;
        MarkerSet op = cr.polylines;
        op.onAdd = null;
        op.onRemove = null;

        // The new renderer is attached and given the click dispatchers before the rebuild redraws
        // the items with it.
        renderer = newRenderer;
        newRenderer.attach();
        ((Article) renderer).onClusterClick = clickDispatcher;
        ((Article) renderer).onClusterInfoClick = infoDispatcher;
        rebuild();

        // The renderer still holds the earlier info dispatcher until the reassignment below. Both
        // lines are needed for this listener to take effect.
        infoDispatcher = new CountryChangeListener(13, this);

        ((Article) renderer).onClusterInfoClick = infoDispatcher;
    }

    /**
     * Rebuilds the cluster items from every map entry whose key name differs from node.name. This
     * matches by name, so every node sharing that name drops out.
     */
    public void removeClusterItem(final NavNode node) {

        final String tag1 = tag;
        final String message = "remove cluster item " + node.name;
        checkNotNullExpression(tag1, "TAG");
        checkNotNullParameter(message, "message");

        final Iterable mapToFilter = nodesHashMap.entrySet();
        checkNotNullExpression(mapToFilter, "mNodesHashMap.entries");

        final ArrayList filterResult = new ArrayList();

        for (Object entry : mapToFilter) {
            final boolean isInFilter = !areEqualNullable(
                    ((NavNode) ((Map.Entry) entry).getKey()).name,
                    node.name);


            if (isInFilter) {
                filterResult.add(entry);
            }
        }

        final Iterable mapToTransform = filterResult;
        final Collection items = new ArrayList(count(mapToTransform));

        for (final Object item : mapToTransform) {
            final String name = ((NavNode) ((Map.Entry) item).getKey()).name;
            // The node position stores latitude in Y and longitude in X, and LatLng takes latitude
            // first.
            final double lat = ((NavNode) ((Map.Entry) item).getKey()).position.Y;
            final double lon = ((NavNode) ((Map.Entry) item).getKey()).position.X;
            final LatLng position = new LatLng(lat, lon);
            final NavNode nodeKey =
                    (NavNode) ((Map.Entry) item).getKey();
            checkNotNullExpression(nodeKey, "it.key");

            final NavNode localItem = nodeKey;

            items.add(new NodeItem(name, position, localItem));
        }

        // The items are cleared before the filtered list is added, so clustering is redone from
        // that list alone.
        clearItems();
        addItems(items);
        rebuild();
    }
}
