package app.listener;

import app.model.NavNode;

/**
 * Told when a node (stop) marker is tapped on the map.
 */
public interface NodeInMapListener {
    void onNodeClicked(NavNode node);
}
