package app.sender;

import android.util.Log;

import app.runtime.EventBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Queues the events of one analytics provider and hands them on when flushed. Events that were
 * flushed are kept in sent, in order.
 */
public final class EventSender {
    public final SenderConfig config = new SenderConfig(this);
    public final List<HashMap> pending = new ArrayList<>();
    public final List<HashMap> sent = new ArrayList<>();

    public void send(EventBuilder event) {
        pending.add(new HashMap(event.data));
    }

    public void flush() {
        for (HashMap event : pending) {
            Log.d("Analytics", String.valueOf(event));
            sent.add(event);
        }
        pending.clear();
    }
}
