package maplifecycle;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;

import java.util.LinkedList;

/**
 * Forwards a screen's lifecycle to its MapView. While the map has no delegate, start and resume
 * wait in a queue; pause, stop and destroy drop the waiting states at or above their own.
 */
public final class MapLifecycleHelper {
    public final MapView mapView;
    public final LinkedList<LifecycleAction> pending = new LinkedList<>();

    public MapLifecycleHelper(MapView mapView) {
        this.mapView = mapView;
    }

    /** The view that takes the lifecycle calls. */
    public MapView getDelegate() {
        return mapView;
    }

    public void runOrQueue(Bundle savedState, LifecycleAction action) {
        if (getDelegate() != null) {
            action.run();
        } else {
            pending.add(action);
        }
    }

    public void clearPendingStates(int state) {
        while (!pending.isEmpty() && pending.getLast().getState() >= state) {
            pending.removeLast();
        }
    }
}
