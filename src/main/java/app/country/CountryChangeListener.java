package app.country;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import map.NodeItem;
import map.NodeMapRenderer;

/**
 * Listener whose role is chosen by kind. 13: a tap on a node marker of the home map's clusters
 * (owner the NodeMapRenderer) goes to the renderer's listener with the tapped node.
 */
public final class CountryChangeListener implements ClusterManager.OnClusterItemClickListener {
    public final int kind;
    public final Object owner;

    public CountryChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        ((NodeMapRenderer) owner).listener.onNodeClicked(((NodeItem) item).item);
        return true;
    }
}
