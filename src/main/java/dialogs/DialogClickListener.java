package dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.account3.Analytics;
import app.core.SimpleEndpoint;
import app.runtime.BaseDialog;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;
import server.settings.ServerListAdapter;

import java.util.ArrayList;

/**
 * Confirm button of the server add/edit dialog: a null endpoint adds the typed server, a non-null
 * one is replaced by it. The list and the title are then rebuilt and the dialog closes.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final ServerSettingsActivity activity;
    public final SimpleEndpoint endpoint;
    public final BaseDialog dialog;
    public final int kind;

    public DialogClickListener(ServerSettingsActivity activity, SimpleEndpoint endpoint, BaseDialog dialog, int kind) {
        this.activity = activity;
        this.endpoint = endpoint;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String name = ((EditText) this.dialog.findViewById(R.id.et_server_name)).getText().toString();
        String url = ((EditText) this.dialog.findViewById(R.id.et_server_url)).getText().toString();
        ArrayList servers = Analytics.getBookingService().getServers();
        int index = this.endpoint == null ? -1 : servers.indexOf(this.endpoint);
        if (index >= 0) {
            servers.set(index, new SimpleEndpoint(name, url));
        } else {
            servers.add(new SimpleEndpoint(name, url));
        }
        this.activity.serverAdapter = new ServerListAdapter(this.activity, this.activity, servers);
        ((RecyclerView) this.activity.findCachedView(R.id.rv_servers)).setAdapter(this.activity.serverAdapter);
        this.activity.updateServerCountTitle();
        this.dialog.dismiss();
    }
}
