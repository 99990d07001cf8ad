/*
 * Sends user tags through H1_2 around a customer load: onStart passes the keys id, email and
 * territory to H1_2.g, and onResult passes the customer's id and territory, the app version from
 * Analytics, and the device model, manufacturer and OS release to H1_2.P as key and value pairs.
 */
package app.tracking;

import android.os.Build;
import app.callback.PaymentListener;
import app.account3.Analytics;
import app.model.Customer;
import app.model.Customer;
import app.util.CommonUtilsKt;
import com.onesignal.H1_2;

public final class PushUserTagger implements PaymentListener {
    @Override
    public final void onStart() {
        H1_2.g("id");
        H1_2.g("email");
        H1_2.g("territory");
    }

    @Override
    public final void onResult(Customer user) {
        CommonUtilsKt.checkNotNullParameter(user, "user");
        Customer customer = (Customer) user;
        H1_2.P("id", String.valueOf(customer.id));
        H1_2.P("territory", customer.territory);
        Analytics analytics = Analytics.INSTANCE;
        // Analytics.appVersion must be set before onResult; otherwise it throws after id and
        // territory have already been passed.
        String string = Analytics.appVersion;
        if (string == null) {
            CommonUtilsKt.throwUninitializedProperty("appVersion");
            throw null;
        }
        H1_2.P("releaseVersion", string);
        H1_2.P("deviceModel", Build.MODEL);
        H1_2.P("deviceManufacturer", Build.MANUFACTURER);
        H1_2.P("OSVersion", Build.VERSION.RELEASE);
    }
}
