/*
 * Lists the booking service's zones as servers, shows the current server's name and lets the user
 * search the list or open a dialog to add or edit a server. onCreate builds the screen: it tints
 * and wires the search view, sets the count title, fills the current-server label and attaches a
 * ServerListAdapter over the zones to the list. showServerDialog builds the add or edit dialog.
 * findCachedView memoizes view lookups in viewCache, which every other method uses to reach views.
 */
package io.ralbetia.padamvx.server_settings;

import app.core.SimpleEndpoint;
import app.ui.handlers.MultiClickListener;
import app.screen.BaseActivity;
import server.settings.ServerListAdapter;
import server.settings.ServerActionListener;
import server.settings.ServerSettingsMenuListener;
import app.account3.Analytics;
import app.util.CommonUtilsKt;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.runtime.DialogParams;
import app.runtime.CacheConfig;
import app.runtime.BaseDialog;
import android.content.DialogInterface;

import io.ralbetia.padamvx.R;

import java.util.LinkedHashMap;

public final class ServerSettingsActivity extends BaseActivity implements ServerActionListener {

    public static final int NO_VALUE;

    public final String activityName = "Activity_SERVER_SETTINGS";

    /**
     * Keyed by boxed view id; entries are only ever added, so each cached view stays referenced
     * for the activity's lifetime.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Assigned once in onCreate, which checks it for null before handing it to the list.
     */
    public ServerListAdapter serverAdapter;

    public ServerSettingsActivity() {
        super(false, 3);
    }

    @Override
    public final String getName() {
        return this.activityName;
    }

    public final void showServerDialog(SimpleEndpoint simpleEndpoint) {
        String str = simpleEndpoint != null ? "Edit" : "Add";
        CacheConfig cacheConfig = new CacheConfig(this);
        // Use the server layout as the dialog's custom content.
        DialogParams dialogParams = cacheConfig.params;
        // Clearing the view and setting the layout id makes the dialog use dialog_server_settings
        // as its content. The title and input fields are then looked up on the dialog returned by
        // show(), so they can only be reached after show().
        dialogParams.view = null;
        dialogParams.viewLayoutId = R.layout.dialog_server_settings;
        cacheConfig.setPositiveButton(str, null);
        cacheConfig.setNegativeButton("Cancel", null);
        BaseDialog show = cacheConfig.show();
        // The positive button's click handling is replaced after show(). Clicks then go to the
        // MultiClickListener built from this activity, the endpoint, the dialog and 1, not to the
        // null listener given to setPositiveButton.
        View button = show.getButton(DialogInterface.BUTTON_POSITIVE);
        ((TextView) show.findViewById(R.id.tv_server_name_title)).setText("Server name");
        ((TextView) show.findViewById(R.id.tv_server_url_title)).setText("Server URL");
        if (simpleEndpoint != null) {
            ((EditText) show.findViewById(R.id.et_server_name)).setText(simpleEndpoint.name);
            ((EditText) show.findViewById(R.id.et_server_url)).setText(simpleEndpoint.url);
        } else {
            ((EditText) show.findViewById(R.id.et_server_name)).setHint("ex : Toto");
            ((EditText) show.findViewById(R.id.et_server_url)).setText("https://");
        }
        button.setOnClickListener(new MultiClickListener(this, simpleEndpoint, show, 1));
    }

    // Returns the view with the given id, caching it after the first lookup.
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(valueOf);
        // Only non-null results are stored, so an id absent from the layout is searched again on
        // every call and keeps returning null.
        if (view == null && (view = findViewById(i)) != null) {
            linkedHashMap.put(valueOf, view);
        }
        return view;
    }

    static {
        NO_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_server_settings);
        // This needs the support action bar to exist, because updateServerCountTitle null-checks
        // it before setting the title.
        updateServerCountTitle();
        ((ImageView) ((SearchView) findCachedView(R.id.server_menu_search)).findViewById(R.id.search_close_btn)).setColorFilter(-1);
        ((ImageView) ((SearchView) findCachedView(R.id.server_menu_search)).findViewById(R.id.search_button)).setColorFilter(-1);
        ((TextView) ((SearchView) findCachedView(R.id.server_menu_search)).findViewById(R.id.search_src_text)).setTextColor(-1);
        ((SearchView) findCachedView(R.id.server_menu_search)).setOnQueryTextListener(new ServerSettingsMenuListener(this));
        // For a server named "Prod", the label reads "Current server : Prod".
        TextView textView = (TextView) findViewById(R.id.tv_current_server);
        StringBuilder sb = new StringBuilder();
        sb.append("Current server : ");
        sb.append(Analytics.getBookingService().getServer().getName());
        textView.setText(sb.toString());
        // The activity is passed twice: once as the context and once as the ServerActionListener
        // that receives row actions. The rows come from getZones(), the same collection the title
        // counts.
        this.serverAdapter = new ServerListAdapter(this, this, Analytics.getBookingService().getZones());
        ((RecyclerView) findCachedView(R.id.rv_servers)).removeAllViews();
        ((RecyclerView) findCachedView(R.id.rv_servers)).setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_servers);
        ServerListAdapter serverListAdapter = this.serverAdapter;
        if (serverListAdapter != null) {
            recyclerView.setAdapter(serverListAdapter);
            ((FloatingActionButton) findCachedView(R.id.fab_add_server)).setOnClickListener(new com.google.android.material.textfield.a_2(26, this));
            return;
        }
        CommonUtilsKt.throwUninitializedProperty("serverAdapter");
        throw null;
    }

    /**
     * The title counts zones. For example, 3 zones give "3 servers", and an empty list gives
     * "There is no servers" instead of "0 servers".
     */
    public final void updateServerCountTitle() {
        if (Analytics.getBookingService().getZones().isEmpty()) {
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            CommonUtilsKt.checkNotNullSimple(supportActionBar);
            supportActionBar.setTitle("There is no servers");
            return;
        }
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        CommonUtilsKt.checkNotNullSimple(supportActionBar2);
        StringBuilder sb = new StringBuilder();
        sb.append(Analytics.getBookingService().getZones().size());
        sb.append(" servers");
        supportActionBar2.setTitle(sb.toString());
    }
}
