/*
 * Builds the outcome's JSON with app id, device type and a direct flag, then passes it with the
 * handler to the request sender held by the base class.
 */
package outcome;

import com.onesignal.J1_2;
import com.onesignal.l_2;

import event.Attachment;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.EventType;
import app.util.CommonUtilsKt;

/** Sends an outcome attributed directly to the notification that was opened. */
public final class DirectOutcomeHandler extends OutcomeHandler {
    public DirectOutcomeHandler(l_2 oSLogger, EventType oSSharedPreferences, OutcomeMeasureRequest outcomeMeasureRequest) {
        super(oSLogger, oSSharedPreferences, outcomeMeasureRequest);
    }

    @Override
    public final void sendEvent(String str, int i, Attachment outcomeEvent, J1_2 handler) {
        CommonUtilsKt.checkNotNullParameter(str, "appId");
        CommonUtilsKt.checkNotNullParameter(outcomeEvent, "event");
        try {
            // JSONObject.put returns the same object, so the chain adds three keys to the event's
            // JSON.
            JSONObject putDeviceType = outcomeEvent.toJson().put("app_id", str).put("device_type", i).put("direct", true);
            OutcomeRequest requestObject = this.request;
            CommonUtilsKt.checkNotNullExpression(putDeviceType, "jsonObject");
            requestObject.send(putDeviceType, handler);
        } catch (JSONException e) {
            this.client.getClass();
            // On a JSON error only a log entry is written; nothing is sent and this method never
            // invokes handler.
            l_2.f("Generating direct outcome:JSON Failed.", e);
        }
    }
}
