/*
 * Passes each search callback on to every listener registered in listeners, where each listener is
 * held by a weak reference so this class does not keep it alive. All four callbacks use the same
 * loop over the list, and the list must be assigned before any callback arrives because the field
 * starts out null. TerritorySync assigns the list in its own constructor.
 */
package app.cache.bridge;

import app.util.CommonUtilsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackBroadcaster implements SearchListener {
    /**
     * Elements are WeakReference objects that wrap SearchListener instances. The field stays null
     * until its owner assigns a list.
     */
    public ArrayList listeners;

    @Override
    public final void onNodesUpdated(ArrayList nodes) {
        CommonUtilsKt.checkNotNullParameter(nodes, "nodes");
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            // get() returns null once the listener has been collected. The code never removes such
            // entries from the list; the loop only skips them.
            SearchListener searchListener = (SearchListener) ((WeakReference) it.next()).get();
            if (searchListener != null) {
                searchListener.onNodesUpdated(nodes);
            }
        }
    }

    @Override
    public final void onFailure(int i, String str) {
        CommonUtilsKt.checkNotNullParameter(str, "error");
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            SearchListener searchListener = (SearchListener) ((WeakReference) it.next()).get();
            if (searchListener != null) {
                searchListener.onFailure(i, str);
            }
        }
    }

    @Override
    public final void onZonesUpdated(ArrayList zones) {
        CommonUtilsKt.checkNotNullParameter(zones, "zones");
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            SearchListener searchListener = (SearchListener) ((WeakReference) it.next()).get();
            if (searchListener != null) {
                searchListener.onZonesUpdated(zones);
            }
        }
    }

    @Override
    public final void onRequestError(int i, String str) {
        CommonUtilsKt.checkNotNullParameter(str, "error");
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            SearchListener searchListener = (SearchListener) ((WeakReference) it.next()).get();
            if (searchListener != null) {
                searchListener.onRequestError(i, str);
            }
        }
    }
}
