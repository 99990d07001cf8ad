/*
 * Base for outcome senders. It holds an l_2 client, an EventType store and the request that
 * delivers the payload, all set once in the constructor. Subclasses decide in sendEvent how the
 * payload is built.
 */
package outcome;

import com.onesignal.J1_2;
import com.onesignal.l_2;

import event.Attachment;
import runtime.EventType;

public abstract class OutcomeHandler {
    public final OutcomeRequest request;
    public final l_2 client;
    public final EventType store;

    public OutcomeHandler(l_2 oSLogger, EventType oSSharedPreferences, OutcomeMeasureRequest outcomeMeasureRequest) {
        this.client = oSLogger;
        this.store = oSSharedPreferences;
        this.request = outcomeMeasureRequest;
    }

    public abstract void sendEvent(String str, int i, Attachment outcomeEvent, J1_2 handler);
}
