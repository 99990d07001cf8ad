/*
 * Shows a map settings screen with one switch for showing nodes on the map and a validate button
 * that closes the screen. The layout is inflated in onCreate, but the title styling, the switch's
 * stored state and both listeners are applied in onResume, so they are applied again each time the
 * screen comes back to the foreground. Views are fetched through _$_findCachedViewById, which
 * fills _$_findViewCache as ids are first requested.
 */
package io.ralbetia.padamvx.bookingsearch.mapsettings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import compat.ColorResolver;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.padamvx.App;
import io.ralbetia.padamvx.R;

import java.util.LinkedHashMap;

import listeners.NodesSwitchListener;

import app.core.AppContext;

import app.screen.BaseActivity;

public final class MapSettingsActivity extends BaseActivity {
    public static final int MAP_SETTINGS_GO_BACK = 0;
    /**
     * Maps view ids to views already found, so the repeated lookups in onResume skip findViewById
     * after the first hit.
     */
    public final LinkedHashMap _$_findViewCache;
    public final String screenName;

    public MapSettingsActivity() {
        super(false, 3);
        _$_findViewCache = new LinkedHashMap<>();
        screenName = "Activity_MAP_SETTINGS";
    }

    @Override
    public final String getName() {
        return screenName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_settings);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TextView) _$_findCachedViewById(R.id.tv_map_settings_title)).setTextColor(ColorResolver.getColor(this, 2131034182));
        TextView tv_map_settings_title = (TextView) _$_findCachedViewById(R.id.tv_map_settings_title);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        tv_map_settings_title.setTypeface(typeface);
        TextView tv_nodes_title = (TextView) _$_findCachedViewById(R.id.tv_nodes_title);
        tv_nodes_title.setTypeface(typeface);
        Switch swt_nodes = (Switch) _$_findCachedViewById(R.id.swt_nodes);
        Context appContext = App.appContext;
        // Reads the stored flag, which is false when the key is absent. On the first resume no
        // listener is attached yet, so restoring the value fires no change callback; the listener
        // is attached on the next line.
        swt_nodes.setChecked(AppContext.getInstance().preferences.getBoolean("app_user_map_settings_nodes_display", false));
        ((Switch) _$_findCachedViewById(R.id.swt_nodes)).setOnCheckedChangeListener(new NodesSwitchListener());
        ((PUIButtonPrimary) _$_findCachedViewById(R.id.btn_map_settings_validate)).setText(getString(R.string.VALIDATE));
        ((PUIButtonPrimary) _$_findCachedViewById(R.id.btn_map_settings_validate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MapSettingsActivity.this.finish();
            }
        });
    }

    // Looks a view up once and keeps it cached by id
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap map = _$_findViewCache;
        View view = (View) map.get(i);
        // A view that is not found is not cached, so a later call for that id searches again.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }
}
