package app.core3;

import io.sentry.DataCategory;
import io.sentry.clientreport.ClientReportKey;
import io.sentry.clientreport.DiscardReason;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Case 23 of MultiRoleDelegate(int, int), moved verbatim: Sentry's lost-event counters, keyed by
 * ClientReportKey, which the Sentry library keeps package-private. Nothing builds a
 * MultiRoleDelegate of this kind.
 */
final class MultiRoleDelegateMoved {
    public int kind;
    public Object target;

    MultiRoleDelegateMoved(int type, int ignored) {
        kind = type;
        switch (type){
            case 23: {
                // A zero counter is created for every reason and category pair up front. Wrapping
                // it unmodifiable fixes the key set while the AtomicLong values stay mutable.
                ConcurrentHashMap<ClientReportKey, AtomicLong> lostEventCounts = new ConcurrentHashMap<>();
                for (DiscardReason reason : DiscardReason.values()) {
                    for (DataCategory category : DataCategory.values()) {
                        lostEventCounts.put(new ClientReportKey(reason.getReason(), category.getCategory()), new AtomicLong(0L));
                    }
                }
                this.target = Collections.unmodifiableMap(lostEventCounts);
                break;
            }
        }
    }
}
