/*
 * Holds the views of one server row, looked up once in the constructor, along with per-row values
 * that the adapter and the click listeners read and write across binds. The two tint methods each
 * disable one button and give it its own color state list. The lookups are stored without a null
 * check, so each id must exist in the inflated layout.
 */
package server.settings;

import compat.ColorResolver;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Environment;
import app.util.CommonUtilsKt;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;

public final class ServerViewHolder extends RecyclerView.ViewHolder {

    public static final int NO_FLAG = 0;
    public final View itemView;
    public final ServerActionListener listener;
    /**
     * Owned by the holder and reused across binds; the adapter refills it and hands it to each new
     * spinner adapter.
     */
    public final ArrayList spinnerItems;
    public final TextView serverNameText;
    public final TextView selectedBadge;
    public final ImageView selectedIcon;
    public final TextView serverUrlText;
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final ConstraintLayout editPanel;
    public final ConstraintLayout detailsPanel;
    public final Spinner environmentSpinner;
    public final ConstraintLayout serverInfo;
    public final PUIButtonPrimary testButton;
    public final PUIButtonPrimary switchOnButton;
    public String serverId;
    public String serverName;
    public String serverUrl;
    /**
     * Stays null until set; a switch-on click on an environment row throws while it is null.
     */
    public Environment environment;


    public ServerViewHolder(View itemView, ServerActionListener listener) {
        super(itemView);
        // Kept in its own field, next to the base class's itemView.
        this.itemView = itemView;
        this.listener = listener;
        this.spinnerItems = new ArrayList();
        View found = itemView.findViewById(R.id.serverInfo);
        this.serverInfo = (ConstraintLayout)found;
        found = itemView.findViewById(R.id.selectedBadge);
        this.selectedBadge = (TextView)found;
        // Looked up inside serverInfo rather than itemView, so the id must sit within that panel.
        found = this.serverInfo.findViewById(R.id.serverName);
        this.serverNameText = (TextView)found;
        found = itemView.findViewById(R.id.serverUrl);
        this.serverUrlText = (TextView)found;
        found = itemView.findViewById(R.id.checkmark);
        this.selectedIcon = (ImageView)found;
        found = itemView.findViewById(R.id.serverDetail);
        this.detailsPanel = (ConstraintLayout)found;
        found = itemView.findViewById(R.id.editPanel);
        this.editPanel = (ConstraintLayout)found;
        found = itemView.findViewById(R.id.environmentSpinner);
        this.environmentSpinner = (Spinner)found;
        found = itemView.findViewById(R.id.btnDelete);
        this.deleteButton = (ImageView)found;
        found = itemView.findViewById(R.id.btnEdit);
        this.editButton = (ImageView)found;
        found = itemView.findViewById(R.id.btnTestServer);
        this.testButton = (PUIButtonPrimary)found;
        found = itemView.findViewById(R.id.btnSwitchOn);
        this.switchOnButton = (PUIButtonPrimary)found;
    }

    /**
     * Disables the switch-on button and applies its tint. The adapter calls this on every bind, so
     * switch-on always starts disabled.
     */
    public final void tintSwitchOnButton() {
        View button = this.switchOnButton;
        CommonUtilsKt.disableView(button);
        button.setBackgroundTintList(ColorResolver.getColorStateList(this.itemView.getContext(), 2131034167));
    }

    /**
     * Does the same for the test button with another color resource. The adapter calls it for the
     * current server, and the test click calls it when a request starts.
     */
    public final void tintTestButton() {
        View button = this.testButton;
        CommonUtilsKt.disableView(button);
        button.setBackgroundTintList(ColorResolver.getColorStateList(this.itemView.getContext(), 2131034181));
    }

    /** The switch-on button, under the name the test result code uses. */
    public final PUIButtonPrimary getMBtnSwitchOn() {
        return switchOnButton;
    }
}
