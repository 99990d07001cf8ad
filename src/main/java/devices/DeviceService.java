package devices;

import android.os.Build;

import app.account3.Analytics;
import app.booking.ErrorRouter;
import app.booking.HttpMethod;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Registers this device with the server ("register-device": the device identifier, its OS and
 * model), so the server can reach it. success gets the answer, failure (message, code).
 */
public final class DeviceService {
    public void register(String identifier, Function1 success, Function2 failure) {
        HashMap body = new HashMap();
        body.put("device_id", identifier);
        body.put("device_os", "android");
        body.put("device_model", Build.MODEL);
        Function1 onSuccess = response -> {
            success.invoke(response);
            return Unit.INSTANCE;
        };
        Analytics.apiClient().request(HttpMethod.POST, "register-device", null, body, false, true, onSuccess, (Function3) new ErrorRouter(failure, 0));
    }
}
