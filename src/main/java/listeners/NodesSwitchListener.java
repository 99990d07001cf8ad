package listeners;

import android.widget.CompoundButton;

import app.core.AppContext;

/**
 * The map settings switch: stores whether the map shows the nodes (stops).
 */
public final class NodesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final String NODES_DISPLAY_KEY = "app_user_map_settings_nodes_display";

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppContext.getInstance().preferences.edit().putBoolean(NODES_DISPLAY_KEY, isChecked).apply();
    }
}
