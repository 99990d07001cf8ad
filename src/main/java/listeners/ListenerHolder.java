package listeners;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import taskutil.ListenerTask;

/** The tasks still pending for a listener; each leaves the set when it completes. */
public final class ListenerHolder {
    public final Set<ListenerTask> listeners = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));
}
