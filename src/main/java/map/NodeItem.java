/*
 * Adapts a NavNode to the clustering library's ClusterItem. The clustering algorithm reads
 * getPosition, NodeRenderer reads name as the marker label, and the source node is kept in item.
 */
package map;

import static app.util.CommonUtilsKt.checkNotNullParameter;

import com.google.maps.android.clustering.ClusterItem;

import app.model.NavNode;

import com.google.android.gms.maps.model.LatLng;

public final class NodeItem implements ClusterItem {
    public NodeItem(String name, LatLng position, NavNode item) {
        super();
        // Only name is null-checked; position and item are stored as given.
        checkNotNullParameter(name, "name");
        this.name = name;
        this.position = position;
        this.item = item;
    }

    public final String name;
    public final LatLng position;
    public final NavNode item;

    @Override
    public final LatLng getPosition() {
        return position;
    }

    @Override
    public final String getTitle() {
        return name;
    }

    @Override
    public final String getSnippet() {
        // Snippet and z-index are both null, leaving the library defaults in place.
        return null;
    }

    @Override
    public final Float getZIndex() {
        return null;
    }
}
