/*
 * Callbacks for node and zone list updates and for two kinds of request failure.
 */
package app.cache.bridge;

import java.util.ArrayList;

public interface SearchListener {
    void onNodesUpdated(ArrayList nodes);
    void onFailure(int i, String str);
    void onZonesUpdated(ArrayList zones);
    void onRequestError(int i, String str);
}
