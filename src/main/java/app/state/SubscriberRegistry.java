package app.state;

import app.account.Territory;
import app.callback.ResponseHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Territory subscribers, held weakly. notify_ calls every handler still alive, in subscription
 * order, and forgets the collected ones.
 */
public final class SubscriberRegistry {
    public final ArrayList<WeakReference> references = new ArrayList<>();

    public void notify_(String territoryName, Territory territory) {
        Iterator<WeakReference> iterator = references.iterator();
        while (iterator.hasNext()) {
            ResponseHandler handler = (ResponseHandler) iterator.next().get();
            if (handler == null) {
                iterator.remove();
            } else {
                handler.handle(territoryName, territory);
            }
        }
    }
}
