package server;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account3.Analytics;
import app.core.Endpoint;

/**
 * Fills a block (e.g. the account page's block_current_server) with the current server, read
 * from the app's server store (Analytics.server). kind is kept as given by the caller.
 */
public final class ServerBlockPresenter {
    public final Context context;
    public final LinearLayout block;
    public final int kind;
    public final TextView serverText;

    public ServerBlockPresenter(Context context, LinearLayout block, int kind) {
        this.context = context;
        this.block = block;
        this.kind = kind;
        this.serverText = new TextView(context);
        Endpoint server = Analytics.server;
        serverText.setText("Current server : " + (server != null ? server.getName() : ""));
        block.removeAllViews();
        block.addView(serverText);
    }
}
