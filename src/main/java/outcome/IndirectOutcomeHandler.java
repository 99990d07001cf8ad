/*
 * Sends an outcome event by turning it into JSON, adding app_id and device_type, and passing the
 * result, together with the caller's handler, to the inherited outcome request.
 */
package outcome;

import com.onesignal.J1_2;
import com.onesignal.l_2;

import event.Attachment;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.EventType;
import app.util.CommonUtilsKt;

public final class IndirectOutcomeHandler extends OutcomeHandler {
    public IndirectOutcomeHandler(l_2 oSLogger, EventType oSSharedPreferences, OutcomeMeasureRequest outcomeMeasureRequest) {
        super(oSLogger, oSSharedPreferences, outcomeMeasureRequest);
    }

    @Override
    public final void sendEvent(String str, int i, Attachment outcomeEvent, J1_2 handler) {
        CommonUtilsKt.checkNotNullParameter(str, "appId");
        CommonUtilsKt.checkNotNullParameter(outcomeEvent, "event");
        try {
            JSONObject putDeviceType = outcomeEvent.toJson().put("app_id", str).put("device_type", i);
            OutcomeRequest requestObject = this.request;
            CommonUtilsKt.checkNotNullExpression(putDeviceType, "jsonObject");
            requestObject.send(putDeviceType, handler);
        } catch (JSONException e) {
            this.client.getClass();
            l_2.f("Generating indirect outcome:JSON Failed.", e);
        }
    }
}
