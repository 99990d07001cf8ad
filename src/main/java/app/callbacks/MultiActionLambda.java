package app.callbacks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.account3.Analytics;
import app.booking.HttpMethod;
import app.cache.bridge.ServerAccess;
import app.cart.CartImpl;
import app.core.Endpoint;
import app.core.SimpleEndpoint;
import app.model.Customer;
import app.model.EmergencyContact;
import app.resources.AppUtils;
import app.runtime.BaseDialog;
import contact.DialogRestartListener;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;
import io.ralbetia.padamvx.userinfo.account.editcontacts.EditUserContactActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import server.settings.ServerListAdapter;

import java.util.ArrayList;

/**
 * Confirm action of a yes/no dialog, selected by kind: 10 deletes a server, 11 switches to a
 * server, 12 logs out, 14 deletes a notify contact. The two captured values are read per kind.
 */
public final class MultiActionLambda implements Function0<Object> {

    public final Object first;
    public final int kind;
    public final Object second;

    public MultiActionLambda(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 10: {
                // Only user-added servers are listed for deletion; the list and title are then
                // rebuilt from the remaining servers.
                SimpleEndpoint server = (SimpleEndpoint) this.first;
                ServerSettingsActivity activity = (ServerSettingsActivity) this.second;
                ServerAccess serverAccess = Analytics.getBookingService();
                if (serverAccess.cart != null) {
                    ((CartImpl) serverAccess.cart).secondaryZones.remove(server);
                }
                ArrayList zones = serverAccess.getZones();
                ServerListAdapter serverAdapter = activity.serverAdapter;
                serverAdapter.filteredServerList = new ArrayList(zones);
                serverAdapter.serverList = new ArrayList(zones);
                serverAdapter.notifyDataSetChanged();
                activity.updateServerCountTitle();
                return Unit.INSTANCE;
            }
            case 11: {
                // The new server applies to every request from now on; the app restarts on it.
                Analytics.server = (Endpoint) this.first;
                new DialogRestartListener(0, (Activity) this.second).onClick(null, 0);
                return Unit.INSTANCE;
            }
            case 12: {
                // first is the logout event name; the session is cleared and the app restarts.
                Fragment fragment = (Fragment) this.second;
                Analytics.getPaymentService().logout(true);
                new DialogRestartListener(0, fragment.requireActivity()).onClick(null, 0);
                return Unit.INSTANCE;
            }
            case 14: {
                // Deletes the contact on the server, then reloads the list behind the same dialog.
                EditUserContactActivity activity = (EditUserContactActivity) this.first;
                EmergencyContact notifyContact = (EmergencyContact) this.second;
                BaseDialog loadingDialog = AppUtils.showLoadingDialog(activity);
                String path = String.format("customers/%s/contacts/%s/", ((Customer) Analytics.storedPhone).id, notifyContact.contactId);
                Analytics.apiClient().requestWithQuery(HttpMethod.DELETE, path, null, null,
                        result -> {
                            activity.loadContacts(loadingDialog);
                            return Unit.INSTANCE;
                        },
                        (message, code, json) -> {
                            loadingDialog.dismiss();
                            AppUtils.showToastWithDuration(0, activity, message);
                            return Unit.INSTANCE;
                        });
                return Unit.INSTANCE;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
