/*
 * Posts an outcome JSON body through v1_2.L, together with a c1_2 built from the client and the
 * handler. The endpoint is chosen by the type fixed at construction.
 */
package outcome;

import com.onesignal.J1_2;
import com.onesignal.c1_2;
import com.onesignal.l_2;
import com.onesignal.v1_2;

import org.json.JSONObject;

import app.util.CommonUtilsKt;

public final class OutcomeMeasureRequest extends OutcomeRequest {
    public final int type;

    public OutcomeMeasureRequest(l_2 oSLogger, int i) {
        super(oSLogger);
        CommonUtilsKt.checkNotNullParameter(oSLogger, "client");
        this.type = i;
    }

    @Override
    public final void send(JSONObject jsonObject, J1_2 handler) {
        int i = this.type;
        l_2 client = this.client;

        // Type 0 goes to outcomes/measure; any other value, including negatives, goes to
        // outcomes/measure_sources.
        if (i == 0) {
            client.getClass();
            v1_2.L("outcomes/measure", jsonObject, new c1_2(client, 1, handler));
        } else {
            client.getClass();
            v1_2.L("outcomes/measure_sources", jsonObject, new c1_2(client, 1, handler));
        }
    }
}
