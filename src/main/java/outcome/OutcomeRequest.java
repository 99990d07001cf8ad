/*
 * Base for senders that post a JSON body. It rejects a null client at construction and leaves
 * delivery to send in subclasses.
 */
package outcome;

import com.onesignal.J1_2;
import com.onesignal.l_2;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public abstract class OutcomeRequest {

    public final l_2 client;

    public OutcomeRequest(l_2 client) {
        CommonUtilsKt.checkNotNullParameter(client, "client");
        this.client = client;
    }

    public abstract void send(JSONObject jsonObject, J1_2 handler);
}
